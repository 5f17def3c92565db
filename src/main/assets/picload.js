// Injected into article pages once they load: swaps a placeholder image (by its id) for the downloaded file.
function changeSrc(id, src) {
    var img = document.getElementById(id);
    if (img) {
        img.src = src;
    }
}
