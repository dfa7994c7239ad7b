// Stand-in for ByteDance's DJX short-drama SDK (not served): a short drama as the service answers it.
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public long id;
    public String title;
    public String coverImage;
    public int status;
    public int total;
    public int index;
    public String type;
    public int typeId;
    public String desc;
    public String scriptName;
    public String scriptAuthor;
    public long createTime;
    public long actionTime;
    public int freeSet;
    public int lockSet;
    public String icpNumber;
    public boolean isFavor;
    public long favoriteTime;
    public int levelLabel;
    public boolean isPotential;
}
