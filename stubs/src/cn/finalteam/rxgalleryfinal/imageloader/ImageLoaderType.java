// Stand-in for the RxGalleryFinal image picker (not served): only the members the app calls.
package cn.finalteam.rxgalleryfinal.imageloader;

/** The image loader the picker would show thumbnails with. */
public enum ImageLoaderType {
    GLIDE
}
