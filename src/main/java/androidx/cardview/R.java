package androidx.cardview;

public final class R {
  private R() {}

  public static final class attr {
    public static final int cardBackgroundColor;

    public static final int cardCornerRadius;

    public static final int cardElevation;

    public static final int cardMaxElevation;

    public static final int cardPreventCornerOverlap;

    public static final int cardUseCompatPadding;

    public static final int cardViewStyle;

    public static final int contentPadding;

    public static final int contentPaddingBottom;

    public static final int contentPaddingLeft;

    public static final int contentPaddingRight;

    public static final int contentPaddingTop;

    static {
      cardBackgroundColor = 2130968739;
      cardCornerRadius = 2130968740;
      cardElevation = 2130968741;
      cardMaxElevation = 2130968743;
      cardPreventCornerOverlap = 2130968744;
      cardUseCompatPadding = 2130968745;
      cardViewStyle = 2130968746;
      contentPadding = 2130968841;
      contentPaddingBottom = 2130968842;
      contentPaddingLeft = 2130968844;
      contentPaddingRight = 2130968845;
      contentPaddingTop = 2130968847;
    }

    private attr() {}
  }

  public static final class color {
    public static final int cardview_dark_background = 2131100221;

    public static final int cardview_light_background = 2131100222;

    public static final int cardview_shadow_end_color = 2131100223;

    public static final int cardview_shadow_start_color = 2131100224;

    private color() {}
  }

  public static final class dimen {
    public static final int cardview_compat_inset_shadow = 2131165274;

    public static final int cardview_default_elevation = 2131165275;

    public static final int cardview_default_radius = 2131165276;

    private dimen() {}
  }

  public static final class style {
    public static final int Base_CardView = 2131820560;

    public static final int CardView = 2131820776;

    public static final int CardView_Dark = 2131820777;

    public static final int CardView_Light = 2131820778;

    private style() {}
  }

  public static final class styleable {
    public static final int[] CardView;

    public static final int CardView_android_minHeight = 1;

    public static final int CardView_android_minWidth = 0;

    public static final int CardView_cardBackgroundColor = 2;

    public static final int CardView_cardCornerRadius = 3;

    public static final int CardView_cardElevation = 4;

    public static final int CardView_cardMaxElevation = 5;

    public static final int CardView_cardPreventCornerOverlap = 6;

    public static final int CardView_cardUseCompatPadding = 7;

    public static final int CardView_contentPadding = 8;

    public static final int CardView_contentPaddingBottom = 9;

    public static final int CardView_contentPaddingLeft = 10;

    public static final int CardView_contentPaddingRight = 11;

    public static final int CardView_contentPaddingTop = 12;

    static {
      CardView = new int[] {
        16843071, 16843072, 2130968739, 2130968740, 2130968741, 
        2130968743, 2130968744, 2130968745, 2130968841, 2130968842, 
        2130968844, 2130968845, 2130968847
      };
    }

    private styleable() {}
  }
}
