// Stand-in for ByteDance's Nov short-story SDK (not served): a story.
package com.bytedance.sdk.nov.api.model;

public class NovStory {
    public int id;
    public String title, desc, content, author, coverImage;
    public int imageType, categoryId;
    public String categoryName;
    public int total;
    public long createTime;
    /** Page last shown (0-based) and percentage read. */
    public int index;
    public float progress;
    public int statsCount;
    public boolean isFavorite;
    public String favoriteTime;
    /** When last opened (ms). */
    public long actionTime;

    public NovStory(int id, String title, String desc, String content, String author, String coverImage,
                    int imageType, int categoryId, String categoryName, int total, long createTime, int index,
                    float progress, int statsCount, boolean isFavorite, String favoriteTime, long actionTime) {
        this.id = id;
        this.title = title;
        this.desc = desc;
        this.content = content;
        this.author = author;
        this.coverImage = coverImage;
        this.imageType = imageType;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.total = total;
        this.createTime = createTime;
        this.index = index;
        this.progress = progress;
        this.statsCount = statsCount;
        this.isFavorite = isFavorite;
        this.favoriteTime = favoriteTime;
        this.actionTime = actionTime;
    }
}
