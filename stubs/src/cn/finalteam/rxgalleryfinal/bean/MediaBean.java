// Stand-in for the RxGalleryFinal image picker (not served): only the members the app calls.
package cn.finalteam.rxgalleryfinal.bean;

/** One picked picture. */
public class MediaBean {

    private String originalPath;
    private String thumbnailSmallPath;
    private String mimeType;

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public void setThumbnailSmallPath(String thumbnailSmallPath) {
        this.thumbnailSmallPath = thumbnailSmallPath;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
