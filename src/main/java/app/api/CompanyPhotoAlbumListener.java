package app.api;

import com.pelvavik.baogu.entity.images.CompanyPhotoAlbumBean;

/**
 * Receives a page of the company photo album from CompanyPhotoAlbumCallback; null after a failure.
 */
public interface CompanyPhotoAlbumListener {
    void onPhotoAlbum(CompanyPhotoAlbumBean albumBean);
}
