package com.star.talashakhar.khalafikhodro.model;

/**
 * The stored login: the session token the server issued (encodedText), the user's key as the
 * login screens store it, Base64 of the mobile or e-mail (encodedLabel), the stored password
 * (url), whether the user is logged in (enabled), whether the landing pages were seen (visible)
 * and a retry counter (position). Requests send the token as getText and the key as getLabel,
 * in the stored form.
 */
public class DecodableText {
    public String encodedText = "", encodedLabel = "", url = "";
    public boolean enabled, visible;
    public int position;

    public String getText() {
        return encodedText;
    }

    public String getEncodedText() {
        return encodedText;
    }

    public void setEncodedText(String encodedText) {
        this.encodedText = encodedText;
    }

    public String getLabel() {
        return encodedLabel;
    }

    public String getEncodedLabel() {
        return encodedLabel;
    }

    public void setEncodedLabel(String encodedLabel) {
        this.encodedLabel = encodedLabel;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
