package com.star.talashakhar.khalafikhodro.model;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;

/**
 * An image picked for upload: the saved file (getPath, the body the upload sends), its name,
 * its source uri, stream, encoded data and thumbnail, and the upload type the server files it
 * under (mimeType, sent as "type", e.g. "profile").
 */
public class ImageAttachment {
    public File file;
    public String name;
    public String mimeType;
    public Uri uri;
    public byte[] data;
    public transient InputStream stream;
    public transient Bitmap thumbnail;

    public void setFile(File file) {
        this.file = file;
    }

    public File getPath() {
        return file;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The name as the screens set it (AppUtils.getFileName: the extension of the picked image's
     * type, or a file name, whose extension is taken); without a name, the saved file's
     * extension, "" when it has none.
     */
    public String getExtension() {
        if (name != null) {
            return name.substring(name.lastIndexOf('.') + 1);
        }
        String fileName = file != null ? file.getName() : "";
        int dot = fileName.lastIndexOf('.');
        return dot >= 0 ? fileName.substring(dot + 1) : "";
    }

    public String getType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setStream(InputStream stream) {
        this.stream = stream;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }
}
