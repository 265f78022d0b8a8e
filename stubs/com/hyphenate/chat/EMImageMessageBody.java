/* Stand-in for Easemob's EMImageMessageBody (Easemob IM is not served here): an image message's picture; with no server to upload to, its thumbnail URL is the local file's path. */
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMMessageBody {
    private final File image;

    EMImageMessageBody(File image) {
        this.image = image;
    }

    public String getThumbnailUrl() {
        return image.getAbsolutePath();
    }

    @Override
    public String toString() {
        return "image:" + image.getAbsolutePath();
    }
}
