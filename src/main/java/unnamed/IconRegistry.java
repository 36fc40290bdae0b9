/*
 * Holds icon assets for the country flags sk through zw plus sixteen general UI icons, and copies
 * them into a map keyed by asset name. Each field is a LazyValue wrapping a provider built with an
 * integer. The static initializer creates all 64 wrappers and providers when the class loads, and
 * putInto calls getValue on every one of them. The asset each provider yields is decided inside
 * the provider classes, not here.
 */
package unnamed;

import java.util.LinkedHashMap;

public abstract class IconRegistry {

   /**
    * Each flag field is keyed in putInto as country_flag_ plus its two-letter suffix in lower
    * case, e.g. countryFlagSk becomes country_flag_sk.
    */
   public static final LazyValue countryFlagSk;

   public static final LazyValue countryFlagSl;

   public static final LazyValue countryFlagSm;

   public static final LazyValue countryFlagSn;

   public static final LazyValue countryFlagSo;

   public static final LazyValue countryFlagSr;

   public static final LazyValue countryFlagSs;

   public static final LazyValue countryFlagSt;

   public static final LazyValue countryFlagSv;

   public static final LazyValue countryFlagSx;

   public static final LazyValue countryFlagSy;

   public static final LazyValue countryFlagSz;

   public static final LazyValue countryFlagTc;

   public static final LazyValue countryFlagTd;

   public static final LazyValue countryFlagTf;

   public static final LazyValue countryFlagTg;

   public static final LazyValue countryFlagTh;

   public static final LazyValue countryFlagTj;

   public static final LazyValue countryFlagTk;

   public static final LazyValue countryFlagTl;

   public static final LazyValue countryFlagTm;

   public static final LazyValue countryFlagTn;

   public static final LazyValue countryFlagTo;

   public static final LazyValue countryFlagTr;

   public static final LazyValue countryFlagTt;

   public static final LazyValue countryFlagTv;

   public static final LazyValue countryFlagTw;

   public static final LazyValue countryFlagTz;

   public static final LazyValue countryFlagUa;

   public static final LazyValue countryFlagUg;

   public static final LazyValue countryFlagUs;

   public static final LazyValue countryFlagUy;

   public static final LazyValue countryFlagUz;

   public static final LazyValue countryFlagVa;

   public static final LazyValue countryFlagVc;

   public static final LazyValue countryFlagVe;

   public static final LazyValue countryFlagVg;

   public static final LazyValue countryFlagVi;

   public static final LazyValue countryFlagVn;

   public static final LazyValue countryFlagVu;

   public static final LazyValue countryFlagWf;

   public static final LazyValue countryFlagWs;

   public static final LazyValue countryFlagXk;

   public static final LazyValue countryFlagYe;

   public static final LazyValue countryFlagYt;

   public static final LazyValue countryFlagZa;

   public static final LazyValue countryFlagZm;

   public static final LazyValue countryFlagZw;

   /**
    * General icons are keyed with an ic_ prefix in snake case, e.g. iconChevronDown becomes
    * ic_chevron_down.
    */
   public static final LazyValue iconAudio;

   public static final LazyValue iconCalendar;

   public static final LazyValue iconChevronDown;

   public static final LazyValue iconChevronLeft;

   public static final LazyValue iconChevronRight;

   public static final LazyValue iconClock;

   public static final LazyValue iconImage;

   public static final LazyValue iconLetter;

   public static final LazyValue iconLink;

   public static final LazyValue iconLocation;

   public static final LazyValue iconPen;

   public static final LazyValue iconPercentage;

   public static final LazyValue iconPhone;

   public static final LazyValue iconSearch;

   public static final LazyValue iconUpload;

   public static final LazyValue iconVideo;

   /**
    * Puts 64 entries: 48 flags, then 16 icons. Because the map is a LinkedHashMap, new keys keep
    * this insertion order. A key that is already present has its value replaced but stays where it
    * was, so a map filled earlier keeps its old ordering for these names. Each getValue result is
    * cast to IconAsset, so a provider that yields any other type throws ClassCastException at its
    * put and leaves the entries before it in the map.
    */
   public static final void putInto(LinkedHashMap map) {
      map.put("country_flag_sk", (IconAsset) countryFlagSk.getValue());
      map.put("country_flag_sl", (IconAsset) countryFlagSl.getValue());
      map.put("country_flag_sm", (IconAsset) countryFlagSm.getValue());
      map.put("country_flag_sn", (IconAsset) countryFlagSn.getValue());
      map.put("country_flag_so", (IconAsset) countryFlagSo.getValue());
      map.put("country_flag_sr", (IconAsset) countryFlagSr.getValue());
      map.put("country_flag_ss", (IconAsset) countryFlagSs.getValue());
      map.put("country_flag_st", (IconAsset) countryFlagSt.getValue());
      map.put("country_flag_sv", (IconAsset) countryFlagSv.getValue());
      map.put("country_flag_sx", (IconAsset) countryFlagSx.getValue());
      map.put("country_flag_sy", (IconAsset) countryFlagSy.getValue());
      map.put("country_flag_sz", (IconAsset) countryFlagSz.getValue());
      map.put("country_flag_tc", (IconAsset) countryFlagTc.getValue());
      map.put("country_flag_td", (IconAsset) countryFlagTd.getValue());
      map.put("country_flag_tf", (IconAsset) countryFlagTf.getValue());
      map.put("country_flag_tg", (IconAsset) countryFlagTg.getValue());
      map.put("country_flag_th", (IconAsset) countryFlagTh.getValue());
      map.put("country_flag_tj", (IconAsset) countryFlagTj.getValue());
      map.put("country_flag_tk", (IconAsset) countryFlagTk.getValue());
      map.put("country_flag_tl", (IconAsset) countryFlagTl.getValue());
      map.put("country_flag_tm", (IconAsset) countryFlagTm.getValue());
      map.put("country_flag_tn", (IconAsset) countryFlagTn.getValue());
      map.put("country_flag_to", (IconAsset) countryFlagTo.getValue());
      map.put("country_flag_tr", (IconAsset) countryFlagTr.getValue());
      map.put("country_flag_tt", (IconAsset) countryFlagTt.getValue());
      map.put("country_flag_tv", (IconAsset) countryFlagTv.getValue());
      map.put("country_flag_tw", (IconAsset) countryFlagTw.getValue());
      map.put("country_flag_tz", (IconAsset) countryFlagTz.getValue());
      map.put("country_flag_ua", (IconAsset) countryFlagUa.getValue());
      map.put("country_flag_ug", (IconAsset) countryFlagUg.getValue());
      map.put("country_flag_us", (IconAsset) countryFlagUs.getValue());
      map.put("country_flag_uy", (IconAsset) countryFlagUy.getValue());
      map.put("country_flag_uz", (IconAsset) countryFlagUz.getValue());
      map.put("country_flag_va", (IconAsset) countryFlagVa.getValue());
      map.put("country_flag_vc", (IconAsset) countryFlagVc.getValue());
      map.put("country_flag_ve", (IconAsset) countryFlagVe.getValue());
      map.put("country_flag_vg", (IconAsset) countryFlagVg.getValue());
      map.put("country_flag_vi", (IconAsset) countryFlagVi.getValue());
      map.put("country_flag_vn", (IconAsset) countryFlagVn.getValue());
      map.put("country_flag_vu", (IconAsset) countryFlagVu.getValue());
      map.put("country_flag_wf", (IconAsset) countryFlagWf.getValue());
      map.put("country_flag_ws", (IconAsset) countryFlagWs.getValue());
      map.put("country_flag_xk", (IconAsset) countryFlagXk.getValue());
      map.put("country_flag_ye", (IconAsset) countryFlagYe.getValue());
      map.put("country_flag_yt", (IconAsset) countryFlagYt.getValue());
      map.put("country_flag_za", (IconAsset) countryFlagZa.getValue());
      map.put("country_flag_zm", (IconAsset) countryFlagZm.getValue());
      map.put("country_flag_zw", (IconAsset) countryFlagZw.getValue());
      // The general icons are added after every flag, so they follow the flags in the map's
      // iteration order.
      map.put("ic_audio", (IconAsset) iconAudio.getValue());
      map.put("ic_calendar", (IconAsset) iconCalendar.getValue());
      map.put("ic_chevron_down", (IconAsset) iconChevronDown.getValue());
      map.put("ic_chevron_left", (IconAsset) iconChevronLeft.getValue());
      map.put("ic_chevron_right", (IconAsset) iconChevronRight.getValue());
      map.put("ic_clock", (IconAsset) iconClock.getValue());
      map.put("ic_image", (IconAsset) iconImage.getValue());
      map.put("ic_letter", (IconAsset) iconLetter.getValue());
      map.put("ic_link", (IconAsset) iconLink.getValue());
      map.put("ic_location", (IconAsset) iconLocation.getValue());
      map.put("ic_pen", (IconAsset) iconPen.getValue());
      map.put("ic_percentage", (IconAsset) iconPercentage.getValue());
      map.put("ic_phone", (IconAsset) iconPhone.getValue());
      map.put("ic_search", (IconAsset) iconSearch.getValue());
      map.put("ic_upload", (IconAsset) iconUpload.getValue());
      map.put("ic_video", (IconAsset) iconVideo.getValue());
   }

   static {
      // Every field gets a distinct pairing of provider class and index. iTextAudio takes 0–29,
      // LocationRequestViewModelKt takes 0–15 and IRPropertyProvider takes 12–29, for 30 + 16 + 18
      // = 64. The indices are not ordered by field name, so when a field is moved or added, its
      // pairing must move with it unchanged, and no pairing may be reused unless two names should
      // share an asset.
      countryFlagSk = new LazyValue(new IRPropertyProvider(12));
      countryFlagSl = new LazyValue(new IRPropertyProvider(14));
      countryFlagSm = new LazyValue(new IRPropertyProvider(26));
      // iTextAudio supplies flags here and the general icons below; of its indices 18–29, only 20
      // (so) and 26 (td) are flags.
      countryFlagSn = new LazyValue(new iTextAudio(8));
      countryFlagSo = new LazyValue(new iTextAudio(20));
      countryFlagSr = new LazyValue(new LocationRequestViewModelKt(2));
      countryFlagSs = new LazyValue(new LocationRequestViewModelKt(8));
      countryFlagSt = new LazyValue(new LocationRequestViewModelKt(9));
      countryFlagSv = new LazyValue(new LocationRequestViewModelKt(10));
      countryFlagSx = new LazyValue(new LocationRequestViewModelKt(11));
      countryFlagSy = new LazyValue(new IRPropertyProvider(23));
      countryFlagSz = new LazyValue(new iTextAudio(4));
      countryFlagTc = new LazyValue(new iTextAudio(15));
      countryFlagTd = new LazyValue(new iTextAudio(26));
      // LocationRequestViewModelKt indices 2 and 7–15 are flags, while 0, 1 and 3–6 are the pen,
      // percentage, phone, search, upload and video icons.
      countryFlagTf = new LazyValue(new LocationRequestViewModelKt(7));
      countryFlagTg = new LazyValue(new LocationRequestViewModelKt(12));
      countryFlagTh = new LazyValue(new LocationRequestViewModelKt(13));
      countryFlagTj = new LazyValue(new LocationRequestViewModelKt(14));
      countryFlagTk = new LazyValue(new LocationRequestViewModelKt(15));
      countryFlagTl = new LazyValue(new IRPropertyProvider(13));
      countryFlagTm = new LazyValue(new IRPropertyProvider(15));
      countryFlagTn = new LazyValue(new IRPropertyProvider(16));
      countryFlagTo = new LazyValue(new IRPropertyProvider(17));
      countryFlagTr = new LazyValue(new IRPropertyProvider(18));
      countryFlagTt = new LazyValue(new IRPropertyProvider(19));
      countryFlagTv = new LazyValue(new IRPropertyProvider(20));
      countryFlagTw = new LazyValue(new IRPropertyProvider(21));
      countryFlagTz = new LazyValue(new IRPropertyProvider(22));
      countryFlagUa = new LazyValue(new IRPropertyProvider(24));
      countryFlagUg = new LazyValue(new IRPropertyProvider(25));
      countryFlagUs = new LazyValue(new IRPropertyProvider(27));
      countryFlagUy = new LazyValue(new IRPropertyProvider(28));
      countryFlagUz = new LazyValue(new IRPropertyProvider(29));
      countryFlagVa = new LazyValue(new iTextAudio(0));
      countryFlagVc = new LazyValue(new iTextAudio(1));
      countryFlagVe = new LazyValue(new iTextAudio(2));
      countryFlagVg = new LazyValue(new iTextAudio(3));
      countryFlagVi = new LazyValue(new iTextAudio(5));
      countryFlagVn = new LazyValue(new iTextAudio(6));
      countryFlagVu = new LazyValue(new iTextAudio(7));
      countryFlagWf = new LazyValue(new iTextAudio(9));
      countryFlagWs = new LazyValue(new iTextAudio(10));
      countryFlagXk = new LazyValue(new iTextAudio(11));
      countryFlagYe = new LazyValue(new iTextAudio(12));
      countryFlagYt = new LazyValue(new iTextAudio(13));
      countryFlagZa = new LazyValue(new iTextAudio(14));
      countryFlagZm = new LazyValue(new iTextAudio(16));
      countryFlagZw = new LazyValue(new iTextAudio(17));
      // iTextAudio 18–29, minus 20 and 26, gives the ten icons from audio to location.
      iconAudio = new LazyValue(new iTextAudio(18));
      iconCalendar = new LazyValue(new iTextAudio(19));
      iconChevronDown = new LazyValue(new iTextAudio(21));
      iconChevronLeft = new LazyValue(new iTextAudio(22));
      iconChevronRight = new LazyValue(new iTextAudio(23));
      iconClock = new LazyValue(new iTextAudio(24));
      iconImage = new LazyValue(new iTextAudio(25));
      iconLetter = new LazyValue(new iTextAudio(27));
      iconLink = new LazyValue(new iTextAudio(28));
      iconLocation = new LazyValue(new iTextAudio(29));
      // The last six icons come from LocationRequestViewModelKt at 0, 1 and 3–6; index 2 went to
      // countryFlagSr.
      iconPen = new LazyValue(new LocationRequestViewModelKt(0));
      iconPercentage = new LazyValue(new LocationRequestViewModelKt(1));
      iconPhone = new LazyValue(new LocationRequestViewModelKt(3));
      iconSearch = new LazyValue(new LocationRequestViewModelKt(4));
      iconUpload = new LazyValue(new LocationRequestViewModelKt(5));
      iconVideo = new LazyValue(new LocationRequestViewModelKt(6));
   }
}
