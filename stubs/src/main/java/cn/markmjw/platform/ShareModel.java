// Stand-in for the markmjw "platform" share/login library's ShareModel (published on no registry), written from
// this project's callers. The content of one share: title, text, description, image and link.
package cn.markmjw.platform;

public class ShareModel {
    private String title;
    private String text;
    private String description;
    private String imageUri;
    private String shareUrl;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }

    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }

    public String getImageUri() { return imageUri; }
    public void setImageUri(String imageUri) { this.imageUri = imageUri; }

    public String getShareUrl() { return shareUrl; }
    public void setShareUrl(String shareUrl) { this.shareUrl = shareUrl; }
}
