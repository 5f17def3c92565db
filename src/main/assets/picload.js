// Injected into article pages once they load: swaps a placeholder image (by its id) for the downloaded file.
function changeSrc(id, src) {
    var img = document.getElementById(id);
    if (img) {
        img.src = src;
    }
}

// Called when a page finishes loading: fits every image to the page's width.
function resizeSrc() {
    var imgs = document.getElementsByTagName("img");
    for (var i = 0; i < imgs.length; i++) {
        imgs[i].style.maxWidth = "100%";
        imgs[i].style.height = "auto";
    }
}
