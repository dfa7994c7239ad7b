package com.evlavio.csj.ct;

public final class R {
  private R() {}

  public static final class attr {
    public static int djx_horizontalSpace = 0x7f0401a1;

    public static int djx_maxProgress = 0x7f0401b0;

    public static int djx_progress = 0x7f0401b5;

    public static int djx_progressbarBackgroundColor = 0x7f0401b7;

    public static int djx_progressbarColor = 0x7f0401b8;

    public static int djx_radius = 0x7f0401c9;

    public static int djx_strokeWidth = 0x7f0401e6;

    public static int djx_text = 0x7f0401e9;

    public static int djx_textColor = 0x7f0401ea;

    public static int djx_textSize = 0x7f0401eb;

    public static int djx_verticalSpace = 0x7f0401f7;

    private attr() {}
  }

  public static final class color {
    public static int black = 0x7f060029;

    public static int purple_200 = 0x7f060320;

    public static int purple_500 = 0x7f060321;

    public static int purple_700 = 0x7f060322;

    public static int tab_layout_color = 0x7f06033a;

    public static int teal_200 = 0x7f06033b;

    public static int teal_700 = 0x7f06033c;

    public static int white = 0x7f0603e0;

    private color() {}
  }

  public static final class drawable {
    public static int tab_text_selector = 0x7f0803cd;

    public static int vector_back = 0x7f080581;

    private drawable() {}
  }

  public static final class id {
    public static int cvSearch = 0x7f0a015f;

    public static int etKeyword = 0x7f0a028a;

    public static int flRewardContainer = 0x7f0a02d4;

    public static int flUserContent = 0x7f0a02d5;

    public static int fl_container = 0x7f0a02d7;

    public static int ivBack = 0x7f0a031c;

    public static int ivDelete = 0x7f0a031d;

    public static int ivReward = 0x7f0a031e;

    public static int llRecord = 0x7f0a05e1;

    public static int llTitle = 0x7f0a05e2;

    public static int progressBar = 0x7f0a074c;

    public static int rcvList = 0x7f0a0779;

    public static int refresh = 0x7f0a077f;

    public static int tabLayout = 0x7f0a0850;

    public static int tabTextView = 0x7f0a0852;

    public static int tvNoData = 0x7f0a0ad5;

    public static int tvTime = 0x7f0a0ad7;

    public static int vp = 0x7f0a0b17;

    private id() {}
  }

  public static final class layout {
    public static int activity_drama_detail = 0x7f0d0020;

    public static int activity_search_drama = 0x7f0d0025;

    public static int fragment_djx_home = 0x7f0d009d;

    public static int fragment_drama_list = 0x7f0d009e;

    public static int item_drama_list = 0x7f0d00a1;

    public static int layout_my_ad_line_view = 0x7f0d015f;

    public static int layout_reward_view = 0x7f0d0160;

    public static int tab_item = 0x7f0d01ec;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_delete = 0x7f0f0010;

    public static int ic_drama_cover = 0x7f0f0011;

    public static int ic_red_packet = 0x7f0f0014;

    public static int ic_search = 0x7f0f0015;

    public static int icsss = 0x7f0f0016;

    private mipmap() {}
  }

  public static final class string {
    public static int gong = 0x7f1201a0;

    public static int ji = 0x7f1201ba;

    private string() {}
  }

  public static final class styleable {
    public static int CircularProgressBar_djx_maxProgress = 0;

    public static int CircularProgressBar_djx_progress = 1;

    public static int CircularProgressBar_djx_progressbarBackgroundColor = 2;

    public static int CircularProgressBar_djx_progressbarColor = 3;

    public static int CircularProgressBar_djx_radius = 4;

    public static int CircularProgressBar_djx_strokeWidth = 5;

    public static int CircularProgressBar_djx_text = 6;

    public static int CircularProgressBar_djx_textColor = 7;

    public static int CircularProgressBar_djx_textSize = 8;

    public static int[] CircularProgressBar = {
      0x7f0401b0, 0x7f0401b5, 0x7f0401b7, 0x7f0401b8, 0x7f0401c9,
      0x7f0401e6, 0x7f0401e9, 0x7f0401ea, 0x7f0401eb
    };

    public static int DjxAutoNewLineLayout_djx_horizontalSpace = 0;

    public static int DjxAutoNewLineLayout_djx_verticalSpace = 1;

    public static int[] DjxAutoNewLineLayout = {
      0x7f0401a1, 0x7f0401f7
    };

    private styleable() {}
  }
}
