/*
 * Models one news post: author, publish time, flags, images, category lists, and banner items that
 * are themselves InfoNewsBean objects. Besides plain accessors it derives display values: joined
 * category and domain text, parallel banner title and poster lists, and a day/month string cut
 * from published_at. The derived getters treat a null list in different ways. Some return null,
 * some return an empty list or string, and getTypeList and getTypeStringSpace need
 * categorys_need_show to be set. Only the nested Cat type is Parcelable.
 */
package com.briraria.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.briraria.app.adapter.base.BaseMulDataModel;
import com.briraria.app.anotation.NotProguard;

import java.util.ArrayList;
import java.util.List;

@NotProguard
public class InfoNewsBean extends BaseMulDataModel {

    private String app_share_pic_content;
    private String author_display_name;
    private String author_user_avatar;
    /**
     * Holds posts of this same class. getImgsTitleList and getImgsUrlList build parallel lists
     * from it, so entry i of one matches entry i of the other.
     */
    private List<InfoNewsBean> bannerList;

    private String cate;

    /**
     * These list fields are public, so they can be read and replaced directly as well as through
     * their getters and setters.
     */
    public List<Cat> categorys_need_show;
    public List<Cat> domains;
    public List<Cat> tags;
    private int cityid;
    /**
     * Separate from domains: this holds Domains objects and feeds only getAllDomains, while
     * domains holds Cat objects and feeds getTypeDomainString.
     */
    private List<Domains> domainsList;
    private String fenghui_activity_id;
    private String html;
    private int id;
    /**
     * Backs both the getImgs/setImgs and the getImgsList/setImgsList pairs, so either setter
     * replaces what both getters return.
     */
    private List<InfoImageList> imgs = null;
    private String intro;
    private int is_dujia;
    private int is_fav;
    private int is_like;
    private int is_shoufa;
    private int like_count;
    private String link;
    private String modified_at;
    private String name;
    private int post_author;
    private String post_title;
    private String poster;
    private String published_at;
    private String reading_time;
    public String share_title;
    private String thumbpath;
    private String time_ago;
    private String title;
    /**
     * type starts at 0 and total at -1 until they are set.
     */
    private int type = 0;
    private int total = -1;
    private int words_num;
    private List<String> zaobao_descHandler;
    /**
     * Has no getter. When it is non-empty it replaces the text getTypeString would otherwise
     * build.
     */
    private String resultTypeString;
    private String share_pic_content;

    public List<String> getAllDomains() {
        // Returns null, not an empty list, when domainsList is null or empty. Otherwise the result
        // has one more entry than domainsList: the fixed leading label, then each name, so names A
        // and B give [全部, A, B].
        if (domainsList != null && domainsList.size() > 0) {
            List<String> domainsStrings = new ArrayList<>();
            String[] domainStr = {"全部"};
            domainsStrings.add(domainStr[0]);
            for (Domains str : domainsList) {
                domainsStrings.add(str.name);
            }
            return domainsStrings;
        }
        return null;
    }

    public String getApp_share_pic_content() {
        return app_share_pic_content;
    }

    public String getAuthor_display_name() {
        return author_display_name;
    }

    public String getAuthor_user_avatar() {
        return author_user_avatar;
    }

    public List<InfoNewsBean> getBannerList() {
        return bannerList;
    }

    public List<String> getCatList() {
        // Never returns null. When tags is null the result is empty; otherwise it holds each tag
        // name in list order.
        List<String> catList = new ArrayList<>();
        if (tags != null) {
            for (int i = 0; i < tags.size(); i++) {
                catList.add(tags.get(i).name);
            }
        }
        return catList;
    }

    public String getCate() {
        return cate;
    }

    public List<Cat> getCategorys_need_show() {
        return categorys_need_show;
    }

    public int getCityid() {
        return cityid;
    }

    public List<Cat> getDomains() {
        return domains;
    }

    public List<Domains> getDomainsList() {
        return domainsList;
    }

    public String getFenghui_activity_id() {
        return fenghui_activity_id;
    }

    public String getHtml() {
        return html;
    }

    public int getId() {
        return id;
    }


    /**
     * 获得图片集合
     */
    public List<InfoImageList> getImgs() {
        return imgs;
    }

    public List<InfoImageList> getImgsList() {
        return imgs;
    }

    public List<String> getImgsTitleList() {
        // Returns null when there are no banners. A title gets the prefix 独家 when is_dujia is 1
        // and 首发 when is_shoufa is 1, each followed by two spaces. A banner with both flags and
        // title T gives "独家  首发  T"; any other flag value adds nothing.
        if (bannerList != null && bannerList.size() > 0) {
            List<String> imgsStrings = new ArrayList<>();
            for (int i = 0; i < bannerList.size(); i++) {
                String dujia = "";
                if (1 == bannerList.get(i).getIs_dujia()) {
                    dujia += "独家" + "  ";
                }
                if (1 == bannerList.get(i).getIs_shoufa()) {
                    dujia += "首发" + "  ";
                }
                imgsStrings.add(dujia + bannerList.get(i).getPost_title());
            }
            return imgsStrings;
        }
        return null;
    }

    public List<String> getImgsUrlList() {
        // Follows the same null rule and order as getImgsTitleList, but collects each banner's
        // poster.
        if (bannerList != null && bannerList.size() > 0) {
            List<String> imgsStrings = new ArrayList<>();
            for (int i = 0; i < bannerList.size(); i++) {
                imgsStrings.add(bannerList.get(i).getPoster());
            }
            return imgsStrings;
        }
        return null;
    }

    public String getIntro() {
        return intro;
    }

    public int getIs_dujia() {
        return is_dujia;
    }

    public int getIs_fav() {
        return is_fav;
    }

    public int getIs_like() {
        return is_like;
    }

    public int getIs_shoufa() {
        return is_shoufa;
    }

    public int getLike_count() {
        return like_count;
    }

    public String getLink() {
        return link;
    }

    public String getModified_at() {
        return modified_at;
    }

    public String getName() {
        return name;
    }

    public int getPost_author() {
        return post_author;
    }

    public String getPost_title() {
        return post_title;
    }

    public String getPoster() {
        return poster;
    }

    // Day and month of the publish date, falling back to time_ago
    public String getPubTimeStr() {
        // published_at must be non-null. The text before the first space is split on hyphens; a
        // value shaped YYYY-MM-DD hh:mm gives three pieces and the result DD日 / MM月. With fewer
        // than three pieces, time_ago is returned unchanged.
        String[] parts = published_at.split(" ");
        String time = time_ago;
        if (parts.length > 0) {
            String[] dates = parts[0].split("-");
            if (dates.length > 2) {
                time = dates[2] + "日 / ";
                time += dates[1] + "月";
            }
        }
        return time;
    }

    public String[] getPubTimeStrSplit() {
        // published_at must be non-null. Returns the hyphen-split pieces of the text before the
        // first space, so YYYY-MM-DD hh:mm yields [YYYY, MM, DD]. Callers must check the length,
        // since a value without hyphens yields a single piece.
        String[] parts = published_at.split(" ");
        if (parts.length > 0) {
            String[] dates = parts[0].split("-");
            return dates;
        }
        return null;
    }

    public String getPublished_at() {
        return published_at;
    }

    public String getReading_time() {
        return reading_time;
    }

    public String getShare_pic_content() {
        return share_pic_content;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getThumbpath() {
        return thumbpath;
    }

    public String getTime_ago() {
        return time_ago;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
    }

    public int getType() {
        return type;
    }

    public String getTypeDomainString() {
        String type = "";
        // Joins domain names with a separator of three spaces, a bar and three spaces, with none
        // after the last name, so A, B, C give "A   |   B   |   C". A null domains list gives an
        // empty string.
        if (domains != null) {
            for (int i = 0; i < domains.size(); i++) {
                if (i == domains.size() - 1) {
                    type = type + domains.get(i).name;
                } else {
                    type = type + domains.get(i).name + "   |   ";
                }
            }
        }
        return type;
    }

    public List<String> getTypeList() {
        List<String> ls = new ArrayList<String>();
        // Unlike getTypeString, this has no null check, so categorys_need_show must be set before
        // it is called.
        for (int i = 0; i < categorys_need_show.size(); i++) {
            ls.add(categorys_need_show.get(i).name);
        }
        return ls;
    }

    public String getTypeString() {
        String type = "";
        // A non-empty resultTypeString takes precedence. Otherwise category names are joined the
        // same way as in getTypeDomainString, giving an empty string when the list is null or
        // empty.
        if (resultTypeString != null && !resultTypeString.equals("")) return resultTypeString;
        if (categorys_need_show != null) {
            for (int i = 0; i < categorys_need_show.size(); i++) {
                if (i == categorys_need_show.size() - 1) {
                    type = type + categorys_need_show.get(i).name;
                } else {
                    type = type + categorys_need_show.get(i).name + "   |   ";
                }
            }
        }
        return type;
    }

    public String getTypeStringSpace() {
        String type = "";
        // Joins names the same way as getTypeString but with five spaces between them. It has no
        // resultTypeString override and no null check.
        for (int i = 0; i < categorys_need_show.size(); i++) {
            if (i == categorys_need_show.size() - 1) {
                type = type + categorys_need_show.get(i).name;
            } else {
                type = type + categorys_need_show.get(i).name + "     ";
            }
        }
        return type;
    }


    public int getWords_num() {
        return words_num;
    }

    public List<String> getZaobao_descHandler() {
        return zaobao_descHandler;
    }

    public void setApp_share_pic_content(String app_share_pic_content) {
        this.app_share_pic_content = app_share_pic_content;
    }

    public void setAuthor_display_name(String author_display_name) {
        this.author_display_name = author_display_name;
    }

    public void setAuthor_user_avatar(String author_user_avatar) {
        this.author_user_avatar = author_user_avatar;
    }

    public void setBannerList(List<InfoNewsBean> bannerList) {
        this.bannerList = bannerList;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public void setCategorys_need_show(List<Cat> categorys_need_show) {
        this.categorys_need_show = categorys_need_show;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public void setDomains(List<Cat> domains) {
        this.domains = domains;
    }

    public void setDomainsList(List<Domains> domainsList) {
        this.domainsList = domainsList;
    }

    public void setFenghui_activity_id(String fenghui_activity_id) {
        this.fenghui_activity_id = fenghui_activity_id;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setId(int id) {
        this.id = id;
    }


    /**
     * 图片集合
     */
    public void setImgs(List<InfoImageList> imgs) {
        this.imgs = imgs;
    }

    public void setImgsList(List<InfoImageList> imgs) {
        this.imgs = imgs;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIs_dujia(int is_dujia) {
        this.is_dujia = is_dujia;
    }

    public void setIs_fav(int is_fav) {
        this.is_fav = is_fav;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public void setIs_shoufa(int is_shoufa) {
        this.is_shoufa = is_shoufa;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setModified_at(String modified_at) {
        this.modified_at = modified_at;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPost_author(int post_author) {
        this.post_author = post_author;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setPublished_at(String published_at) {
        this.published_at = published_at;
    }

    public void setReading_time(String reading_time) {
        this.reading_time = reading_time;
    }

    /**
     * A non-empty value makes getTypeString return it instead of the joined category names;
     * setting null or an empty string brings the joined form back.
     */
    public void setResultTypeString(String resultTypeString) {
        this.resultTypeString = resultTypeString;
    }

    public void setShare_pic_content(String share_pic_content) {
        this.share_pic_content = share_pic_content;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setThumbpath(String thumbpath) {
        this.thumbpath = thumbpath;
    }

    public void setTime_ago(String time_ago) {
        this.time_ago = time_ago;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(int total) {
        this.total = total;
    }


    public void setType(int type) {
        this.type = type;
    }

    public void setWords_num(int words_num) {
        this.words_num = words_num;
    }

    public void setZaobao_descHandler(List<String> zaobao_descHandler) {
        this.zaobao_descHandler = zaobao_descHandler;
    }

    @NotProguard
    public static class Domains {
        private String name;
        private String type;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    @NotProguard
    public static class Cat implements Parcelable {
        public String name;
        public String id;

        private Cat() {
        }

        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // id is written before name, and the Parcel constructor reads them in the same order,
            // so the two methods must change together.
            out.writeString(this.id);
            out.writeString(this.name);
        }

        protected Cat(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
        }

        public static final Parcelable.Creator<Cat> CREATOR = new Parcelable.Creator<Cat>() {
            @Override
            public Cat createFromParcel(Parcel source) {
                return new Cat(source);
            }

            @Override
            public Cat[] newArray(int size) {
                return new Cat[size];
            }
        };
    }

}
