/*
 * Maps this module's layout resource ids and root-view tag strings to binding classes, and back.
 * getDataBinder first turns a layout id into a dense internal id from 1 to 189 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It splits those ids into blocks of fifty and hands each block to one
 * of four switch methods. That method checks the view's tag against the one string accepted for
 * the layout before it constructs the binding. getLayoutId goes the other way, from tag string to
 * layout id, and convertBrIdToString turns a variable id into its name; both use static tables
 * that are filled once. collectDependencies returns five further mapper instances.
 */
package com.telvalix.shrmt;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.databinding.ActivityAvVideoDetailsBindingImpl;
import com.telvalix.shrmt.databinding.ActivityAvVideoListBindingImpl;
import com.telvalix.shrmt.databinding.ActivityCommunityBindingImpl;
import com.telvalix.shrmt.databinding.ActivityCommunityDetailsBindingImpl;
import com.telvalix.shrmt.databinding.ActivityCommunityVideoBindingImpl;
import com.telvalix.shrmt.databinding.ActivityH5X5WebViewBindingImpl;
import com.telvalix.shrmt.databinding.ActivityHdContentBindingImpl;
import com.telvalix.shrmt.databinding.ActivityHdSignUpBindingImpl;
import com.telvalix.shrmt.databinding.ActivityHomeCommonContentBindingImpl;
import com.telvalix.shrmt.databinding.ActivityHomeFollowBindingImpl;
import com.telvalix.shrmt.databinding.ActivityHomeMineChannelBindingImpl;
import com.telvalix.shrmt.databinding.ActivityHomeStreetBindingImpl;
import com.telvalix.shrmt.databinding.ActivityHomeStreetGzhBindingImpl;
import com.telvalix.shrmt.databinding.ActivityHomeStreetGzhHeadBindingImpl;
import com.telvalix.shrmt.databinding.ActivityHomeStreetGzhTitleBarBindingImpl;
import com.telvalix.shrmt.databinding.ActivityHomeStreetHeadBindingImpl;
import com.telvalix.shrmt.databinding.ActivityHomeStreetTitleBarBindingImpl;
import com.telvalix.shrmt.databinding.ActivityHomeVideoDetailsBindingImpl;
import com.telvalix.shrmt.databinding.ActivityHomeVideoFullScreenBindingImpl;
import com.telvalix.shrmt.databinding.ActivityLiveAnchorBindingImpl;
import com.telvalix.shrmt.databinding.ActivityLiveDetailBindingImpl;
import com.telvalix.shrmt.databinding.ActivityLiveRankBindingImpl;
import com.telvalix.shrmt.databinding.ActivityLoginBindingImpl;
import com.telvalix.shrmt.databinding.ActivityLoginBindphoneBindingImpl;
import com.telvalix.shrmt.databinding.ActivityLoginInclude1BindingImpl;
import com.telvalix.shrmt.databinding.ActivityLoginInclude2BindingImpl;
import com.telvalix.shrmt.databinding.ActivityMainBindingImpl;
import com.telvalix.shrmt.databinding.ActivityMainSplashBindingImpl;
import com.telvalix.shrmt.databinding.ActivityMineBindingImpl;
import com.telvalix.shrmt.databinding.ActivityMineRefreshListBindingImpl;
import com.telvalix.shrmt.databinding.ActivityMineSettingBindingImpl;
import com.telvalix.shrmt.databinding.ActivityMineUserInfoBindingImpl;
import com.telvalix.shrmt.databinding.ActivityMineUserIntegralBindingImpl;
import com.telvalix.shrmt.databinding.ActivityReleaseBindingImpl;
import com.telvalix.shrmt.databinding.ActivitySearchBindingImpl;
import com.telvalix.shrmt.databinding.ActivityTopicDetailsBindingImpl;
import com.telvalix.shrmt.databinding.FragmentAvBindingImpl;
import com.telvalix.shrmt.databinding.FragmentHdBindingImpl;
import com.telvalix.shrmt.databinding.FragmentHomeBindingImpl;
import com.telvalix.shrmt.databinding.FragmentHomeCommonContentBindingImpl;
import com.telvalix.shrmt.databinding.FragmentHomeCommonSubContentBindingImpl;
import com.telvalix.shrmt.databinding.FragmentHomeFeaturedContentBindingImpl;
import com.telvalix.shrmt.databinding.FragmentHomeFollowBindingImpl;
import com.telvalix.shrmt.databinding.FragmentHomeNewsContentBindingImpl;
import com.telvalix.shrmt.databinding.FragmentHomeStreetBindingImpl;
import com.telvalix.shrmt.databinding.FragmentHomeSubChannelBindingImpl;
import com.telvalix.shrmt.databinding.FragmentHomeSubscribeContentBindingImpl;
import com.telvalix.shrmt.databinding.FragmentHomeTitleBarBindingImpl;
import com.telvalix.shrmt.databinding.FragmentHomeVideoChannelBindingImpl;
import com.telvalix.shrmt.databinding.FragmentHomeVideoContentBindingImpl;
import com.telvalix.shrmt.databinding.FragmentHomeVideoPopularBindingImpl;
import com.telvalix.shrmt.databinding.FragmentListBindingImpl;
import com.telvalix.shrmt.databinding.FragmentLiveBindingImpl;
import com.telvalix.shrmt.databinding.FragmentLiveContentMobileBindingImpl;
import com.telvalix.shrmt.databinding.FragmentLiveContentNetBindingImpl;
import com.telvalix.shrmt.databinding.FragmentLiveContentTvBindingImpl;
import com.telvalix.shrmt.databinding.FragmentTopicBindingImpl;
import com.telvalix.shrmt.databinding.FragmentTvBindingImpl;
import com.telvalix.shrmt.databinding.FragmentTvChatroomBindingImpl;
import com.telvalix.shrmt.databinding.FragmentTvProgramBindingImpl;
import com.telvalix.shrmt.databinding.IncludeCommentBottomBindingImpl;
import com.telvalix.shrmt.databinding.IncludeStatusBarBindingImpl;
import com.telvalix.shrmt.databinding.IncludeTitleBarBindingImpl;
import com.telvalix.shrmt.databinding.IncludeTitleBarNoBgBindingImpl;
import com.telvalix.shrmt.databinding.ItemAvStyleContentMenuBindingImpl;
import com.telvalix.shrmt.databinding.ItemAvStyleContentVideoBindingImpl;
import com.telvalix.shrmt.databinding.ItemAvStyleContentVideoCommentBindingImpl;
import com.telvalix.shrmt.databinding.ItemAvStyleContentVideoIntroductionBindingImpl;
import com.telvalix.shrmt.databinding.ItemAvStyleContentVideoLikeBindingImpl;
import com.telvalix.shrmt.databinding.ItemAvStyleRecyclerviewMenuListBindingImpl;
import com.telvalix.shrmt.databinding.ItemAvStyleRecyclerviewVideoCommentBindingImpl;
import com.telvalix.shrmt.databinding.ItemAvStyleRecyclerviewVideoLikeBindingImpl;
import com.telvalix.shrmt.databinding.ItemBottomAv1BindingImpl;
import com.telvalix.shrmt.databinding.ItemBottomAv2BindingImpl;
import com.telvalix.shrmt.databinding.ItemBottomCommon1BindingImpl;
import com.telvalix.shrmt.databinding.ItemBottomCommon2BindingImpl;
import com.telvalix.shrmt.databinding.ItemBottomMine1BindingImpl;
import com.telvalix.shrmt.databinding.ItemBottomSubscribe1BindingImpl;
import com.telvalix.shrmt.databinding.ItemBottomVideo1BindingImpl;
import com.telvalix.shrmt.databinding.ItemBottomVideo2BindingImpl;
import com.telvalix.shrmt.databinding.ItemCellTopicOperatingBindingImpl;
import com.telvalix.shrmt.databinding.ItemCellTopicTitleBindingImpl;
import com.telvalix.shrmt.databinding.ItemCellTopicVideoBindingImpl;
import com.telvalix.shrmt.databinding.ItemHdStyleContent1BindingImpl;
import com.telvalix.shrmt.databinding.ItemHdStyleContent2BindingImpl;
import com.telvalix.shrmt.databinding.ItemHdStyleContent3BindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentCommonBannerBindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentCommonDatu1BindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentCommonDatu2BindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentCommonDatu3BindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentCommonDuotuBindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentCommonNoMoreDataBindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentCommonVideoBindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentCommonWutuBindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentCommonXiaotuBindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentFeatured1BindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentFeatured2BindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentFeatured3BindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentFeatured4BindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentFeatured5BindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentFeatured6BindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentFeatured7BindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentFeatured8BindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentFeatured9BindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentFeaturedBannerBindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentFeaturedShortcutBindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentFeaturedViewFlipperBindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentFollowMineBindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentFollowRecommendBindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentMineChannelBindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentNewsBannerBindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentNewsShortcutBindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentNewsXiaotuBindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentStreetGzhBindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentSubscribe1BindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentSubscribe2BindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentSubscribe3BindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentSubscribeDatuBindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentSubscribeDuotuBindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentSubscribeHintBindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentSubscribeVideo1BindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentSubscribeVideo2BindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentSubscribeVideoBindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentSubscribeWuTuBindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentSubscribeXiaoTuBindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentVideo1BindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentVideo2BindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentVideoCommentBindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentVideoFullScreenBindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentVideoIntroductionBindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleContentVideoLikeBindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleDetailedViewFlipperBindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleRecyclerviewFeatured1BindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleRecyclerviewFeatured2BindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleRecyclerviewFeatured3BindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleRecyclerviewFeatured4BindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleRecyclerviewFeatured5BindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleRecyclerviewFeaturedCommon1BindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleRecyclerviewFeaturedCommon2BindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleRecyclerviewFeaturedShortcutBindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleRecyclerviewNewsShortcutBindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleRecyclerviewSubscribe1BindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleRecyclerviewSubscribe2BindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleRecyclerviewSubscribe3BindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleRecyclerviewVideoCommentBindingImpl;
import com.telvalix.shrmt.databinding.ItemHomeStyleRecyclerviewVideoLikeBindingImpl;
import com.telvalix.shrmt.databinding.ItemListContentBindingImpl;
import com.telvalix.shrmt.databinding.ItemListContentTitleBindingImpl;
import com.telvalix.shrmt.databinding.ItemListHeadBindingImpl;
import com.telvalix.shrmt.databinding.ItemListHeadItemBindingImpl;
import com.telvalix.shrmt.databinding.ItemLiveAnchorItemNetBindingImpl;
import com.telvalix.shrmt.databinding.ItemLiveAnchorItemTvBindingImpl;
import com.telvalix.shrmt.databinding.ItemLiveDetailCommentItemCommentBindingImpl;
import com.telvalix.shrmt.databinding.ItemLiveDetailCommentItemMessageBindingImpl;
import com.telvalix.shrmt.databinding.ItemLiveItemMobileBindingImpl;
import com.telvalix.shrmt.databinding.ItemLiveItemNetBindingImpl;
import com.telvalix.shrmt.databinding.ItemLiveItemTvBindingImpl;
import com.telvalix.shrmt.databinding.ItemLiveRankItemBindingImpl;
import com.telvalix.shrmt.databinding.ItemMineStyleContent1BindingImpl;
import com.telvalix.shrmt.databinding.ItemMineStyleContent2BindingImpl;
import com.telvalix.shrmt.databinding.ItemMineStyleContent3BindingImpl;
import com.telvalix.shrmt.databinding.ItemMineStyleContentCollectBindingImpl;
import com.telvalix.shrmt.databinding.ItemMineStyleContentCommentBindingImpl;
import com.telvalix.shrmt.databinding.ItemMineStyleContentDatu1BindingImpl;
import com.telvalix.shrmt.databinding.ItemMineStyleContentDatu2BindingImpl;
import com.telvalix.shrmt.databinding.ItemMineStyleContentDatu3BindingImpl;
import com.telvalix.shrmt.databinding.ItemMineStyleContentDuotu1BindingImpl;
import com.telvalix.shrmt.databinding.ItemMineStyleContentDuotu2BindingImpl;
import com.telvalix.shrmt.databinding.ItemMineStyleContentHistoryBindingImpl;
import com.telvalix.shrmt.databinding.ItemMineStyleContentIntegralBindingImpl;
import com.telvalix.shrmt.databinding.ItemMineStyleContentMsgBindingImpl;
import com.telvalix.shrmt.databinding.ItemMineStyleContentReleaseBindingImpl;
import com.telvalix.shrmt.databinding.ItemMineStyleContentVideo1BindingImpl;
import com.telvalix.shrmt.databinding.ItemMineStyleContentVideo2BindingImpl;
import com.telvalix.shrmt.databinding.ItemMineStyleContentVideo3BindingImpl;
import com.telvalix.shrmt.databinding.ItemMineStyleContentWuTuBindingImpl;
import com.telvalix.shrmt.databinding.ItemMineStyleContentXiaotuBindingImpl;
import com.telvalix.shrmt.databinding.ItemMineStyleRecyclerview1BindingImpl;
import com.telvalix.shrmt.databinding.ItemRecyclerviewStyle4BindingImpl;
import com.telvalix.shrmt.databinding.ItemSearchHistoryItemBindingImpl;
import com.telvalix.shrmt.databinding.ItemSearchHotItemBindingImpl;
import com.telvalix.shrmt.databinding.ItemSearchStyleContentCommonWutuBindingImpl;
import com.telvalix.shrmt.databinding.ItemTopicChildContentBindingImpl;
import com.telvalix.shrmt.databinding.ItemTopicCommentBindingImpl;
import com.telvalix.shrmt.databinding.ItemTopicContentBindingImpl;
import com.telvalix.shrmt.databinding.ItemTopicHeadBindingImpl;
import com.telvalix.shrmt.databinding.ItemTopicHeadPicBindingImpl;
import com.telvalix.shrmt.databinding.ItemTopicHeadTextBindingImpl;
import com.telvalix.shrmt.databinding.ItemTvContent3BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every answer comes from static tables, so all instances behave alike and share the same data. A
 * layout id is never used directly as a switch label: it is first translated to one of the LAYOUT_
 * constants below, and the switch methods branch on that. Each of the 189 layouts appears in
 * several places that must stay in step: its constant, its INTERNAL_LAYOUT_ID_LOOKUP entry, its
 * switch case, its InnerLayoutIdLookup key and its binding import. Adding or removing a layout
 * means touching all of them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because INTERNAL_LAYOUT_ID_LOOKUP.get returns 0 for a layout
   * id it does not hold, and getDataBinder treats any value not above 0 as unknown. The constants
   * then run without gaps up to 189, one per layout. Their values alone decide which of the four
   * switch methods builds each layout, so renumbering one constant can move its case into another
   * method.
   */
  private static final int LAYOUT_ACTIVITYAVVIDEODETAILS = 1;

  private static final int LAYOUT_ACTIVITYAVVIDEOLIST = 2;

  private static final int LAYOUT_ACTIVITYCOMMUNITY = 3;

  private static final int LAYOUT_ACTIVITYCOMMUNITYDETAILS = 4;

  private static final int LAYOUT_ACTIVITYCOMMUNITYVIDEO = 5;

  private static final int LAYOUT_ACTIVITYH5X5WEBVIEW = 6;

  private static final int LAYOUT_ACTIVITYHDCONTENT = 7;

  private static final int LAYOUT_ACTIVITYHDSIGNUP = 8;

  private static final int LAYOUT_ACTIVITYHOMECOMMONCONTENT = 9;

  private static final int LAYOUT_ACTIVITYHOMEFOLLOW = 10;

  private static final int LAYOUT_ACTIVITYHOMEMINECHANNEL = 11;

  private static final int LAYOUT_ACTIVITYHOMESTREET = 12;

  private static final int LAYOUT_ACTIVITYHOMESTREETGZH = 13;

  private static final int LAYOUT_ACTIVITYHOMESTREETGZHHEAD = 14;

  private static final int LAYOUT_ACTIVITYHOMESTREETGZHTITLEBAR = 15;

  private static final int LAYOUT_ACTIVITYHOMESTREETHEAD = 16;

  private static final int LAYOUT_ACTIVITYHOMESTREETTITLEBAR = 17;

  private static final int LAYOUT_ACTIVITYHOMEVIDEODETAILS = 18;

  private static final int LAYOUT_ACTIVITYHOMEVIDEOFULLSCREEN = 19;

  private static final int LAYOUT_ACTIVITYLIVEANCHOR = 20;

  private static final int LAYOUT_ACTIVITYLIVEDETAIL = 21;

  private static final int LAYOUT_ACTIVITYLIVERANK = 22;

  private static final int LAYOUT_ACTIVITYLOGIN = 23;

  private static final int LAYOUT_ACTIVITYLOGINBINDPHONE = 24;

  private static final int LAYOUT_ACTIVITYLOGININCLUDE1 = 25;

  private static final int LAYOUT_ACTIVITYLOGININCLUDE2 = 26;

  private static final int LAYOUT_ACTIVITYMAIN = 27;

  private static final int LAYOUT_ACTIVITYMAINSPLASH = 28;

  private static final int LAYOUT_ACTIVITYMINE = 29;

  private static final int LAYOUT_ACTIVITYMINEREFRESHLIST = 30;

  private static final int LAYOUT_ACTIVITYMINESETTING = 31;

  private static final int LAYOUT_ACTIVITYMINEUSERINFO = 32;

  private static final int LAYOUT_ACTIVITYMINEUSERINTEGRAL = 33;

  private static final int LAYOUT_ACTIVITYRELEASE = 34;

  private static final int LAYOUT_ACTIVITYSEARCH = 35;

  private static final int LAYOUT_ACTIVITYTOPICDETAILS = 36;

  private static final int LAYOUT_FRAGMENTAV = 37;

  private static final int LAYOUT_FRAGMENTHD = 38;

  private static final int LAYOUT_FRAGMENTHOME = 39;

  private static final int LAYOUT_FRAGMENTHOMECOMMONCONTENT = 40;

  private static final int LAYOUT_FRAGMENTHOMECOMMONSUBCONTENT = 41;

  private static final int LAYOUT_FRAGMENTHOMEFEATUREDCONTENT = 42;

  private static final int LAYOUT_FRAGMENTHOMEFOLLOW = 43;

  private static final int LAYOUT_FRAGMENTHOMENEWSCONTENT = 44;

  private static final int LAYOUT_FRAGMENTHOMESTREET = 45;

  private static final int LAYOUT_FRAGMENTHOMESUBCHANNEL = 46;

  private static final int LAYOUT_FRAGMENTHOMESUBSCRIBECONTENT = 47;

  private static final int LAYOUT_FRAGMENTHOMETITLEBAR = 48;

  private static final int LAYOUT_FRAGMENTHOMEVIDEOCHANNEL = 49;

  /**
   * This is the last id of the first block: (50 - 1) / 50 = 0, so this layout is built in
   * internalGetViewDataBinding0. Inserting a new constant before it would push it to 51, into the
   * second method's range, and its case would then have to move there as well.
   */
  private static final int LAYOUT_FRAGMENTHOMEVIDEOCONTENT = 50;

  /**
   * This is the first id of the second block: (51 - 1) / 50 = 1. This layout and every layout up
   * to id 100 are built in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTHOMEVIDEOPOPULAR = 51;

  private static final int LAYOUT_FRAGMENTLIST = 52;

  private static final int LAYOUT_FRAGMENTLIVE = 53;

  private static final int LAYOUT_FRAGMENTLIVECONTENTMOBILE = 54;

  private static final int LAYOUT_FRAGMENTLIVECONTENTNET = 55;

  private static final int LAYOUT_FRAGMENTLIVECONTENTTV = 56;

  private static final int LAYOUT_FRAGMENTTOPIC = 57;

  private static final int LAYOUT_FRAGMENTTV = 58;

  private static final int LAYOUT_FRAGMENTTVCHATROOM = 59;

  private static final int LAYOUT_FRAGMENTTVPROGRAM = 60;

  private static final int LAYOUT_INCLUDECOMMENTBOTTOM = 61;

  private static final int LAYOUT_INCLUDESTATUSBAR = 62;

  private static final int LAYOUT_INCLUDETITLEBAR = 63;

  private static final int LAYOUT_INCLUDETITLEBARNOBG = 64;

  private static final int LAYOUT_ITEMAVSTYLECONTENTMENU = 65;

  private static final int LAYOUT_ITEMAVSTYLECONTENTVIDEO = 66;

  private static final int LAYOUT_ITEMAVSTYLECONTENTVIDEOCOMMENT = 67;

  private static final int LAYOUT_ITEMAVSTYLECONTENTVIDEOINTRODUCTION = 68;

  private static final int LAYOUT_ITEMAVSTYLECONTENTVIDEOLIKE = 69;

  private static final int LAYOUT_ITEMAVSTYLERECYCLERVIEWMENULIST = 70;

  private static final int LAYOUT_ITEMAVSTYLERECYCLERVIEWVIDEOCOMMENT = 71;

  private static final int LAYOUT_ITEMAVSTYLERECYCLERVIEWVIDEOLIKE = 72;

  private static final int LAYOUT_ITEMBOTTOMAV1 = 73;

  private static final int LAYOUT_ITEMBOTTOMAV2 = 74;

  private static final int LAYOUT_ITEMBOTTOMCOMMON1 = 75;

  private static final int LAYOUT_ITEMBOTTOMCOMMON2 = 76;

  private static final int LAYOUT_ITEMBOTTOMMINE1 = 77;

  private static final int LAYOUT_ITEMBOTTOMSUBSCRIBE1 = 78;

  private static final int LAYOUT_ITEMBOTTOMVIDEO1 = 79;

  private static final int LAYOUT_ITEMBOTTOMVIDEO2 = 80;

  private static final int LAYOUT_ITEMCELLTOPICOPERATING = 81;

  private static final int LAYOUT_ITEMCELLTOPICTITLE = 82;

  private static final int LAYOUT_ITEMCELLTOPICVIDEO = 83;

  private static final int LAYOUT_ITEMHDSTYLECONTENT1 = 84;

  private static final int LAYOUT_ITEMHDSTYLECONTENT2 = 85;

  private static final int LAYOUT_ITEMHDSTYLECONTENT3 = 86;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTCOMMONBANNER = 87;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTCOMMONDATU1 = 88;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTCOMMONDATU2 = 89;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTCOMMONDATU3 = 90;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTCOMMONDUOTU = 91;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTCOMMONNOMOREDATA = 92;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTCOMMONVIDEO = 93;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTCOMMONWUTU = 94;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTCOMMONXIAOTU = 95;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTFEATURED1 = 96;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTFEATURED2 = 97;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTFEATURED3 = 98;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTFEATURED4 = 99;

  /**
   * Integer division gives (100 - 1) / 50 = 99 / 50 = 1. So 100 is still the last id handled by
   * internalGetViewDataBinding1, not the first of the next block.
   */
  private static final int LAYOUT_ITEMHOMESTYLECONTENTFEATURED5 = 100;

  /**
   * Here (101 - 1) / 50 = 2. From this id through 150, the cases live in
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ITEMHOMESTYLECONTENTFEATURED6 = 101;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTFEATURED7 = 102;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTFEATURED8 = 103;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTFEATURED9 = 104;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTFEATUREDBANNER = 105;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTFEATUREDSHORTCUT = 106;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTFEATUREDVIEWFLIPPER = 107;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTFOLLOWMINE = 108;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTFOLLOWRECOMMEND = 109;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTMINECHANNEL = 110;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTNEWSBANNER = 111;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTNEWSSHORTCUT = 112;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTNEWSXIAOTU = 113;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTSTREETGZH = 114;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTSUBSCRIBE1 = 115;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTSUBSCRIBE2 = 116;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTSUBSCRIBE3 = 117;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTSUBSCRIBEDATU = 118;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTSUBSCRIBEDUOTU = 119;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTSUBSCRIBEHINT = 120;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTSUBSCRIBEVIDEO = 121;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTSUBSCRIBEVIDEO1 = 122;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTSUBSCRIBEVIDEO2 = 123;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTSUBSCRIBEWUTU = 124;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTSUBSCRIBEXIAOTU = 125;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTVIDEO1 = 126;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTVIDEO2 = 127;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTVIDEOCOMMENT = 128;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTVIDEOFULLSCREEN = 129;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTVIDEOINTRODUCTION = 130;

  private static final int LAYOUT_ITEMHOMESTYLECONTENTVIDEOLIKE = 131;

  private static final int LAYOUT_ITEMHOMESTYLEDETAILEDVIEWFLIPPER = 132;

  private static final int LAYOUT_ITEMHOMESTYLERECYCLERVIEWFEATURED1 = 133;

  private static final int LAYOUT_ITEMHOMESTYLERECYCLERVIEWFEATURED2 = 134;

  private static final int LAYOUT_ITEMHOMESTYLERECYCLERVIEWFEATURED3 = 135;

  private static final int LAYOUT_ITEMHOMESTYLERECYCLERVIEWFEATURED4 = 136;

  private static final int LAYOUT_ITEMHOMESTYLERECYCLERVIEWFEATURED5 = 137;

  private static final int LAYOUT_ITEMHOMESTYLERECYCLERVIEWFEATUREDCOMMON1 = 138;

  private static final int LAYOUT_ITEMHOMESTYLERECYCLERVIEWFEATUREDCOMMON2 = 139;

  private static final int LAYOUT_ITEMHOMESTYLERECYCLERVIEWFEATUREDSHORTCUT = 140;

  private static final int LAYOUT_ITEMHOMESTYLERECYCLERVIEWNEWSSHORTCUT = 141;

  private static final int LAYOUT_ITEMHOMESTYLERECYCLERVIEWSUBSCRIBE1 = 142;

  private static final int LAYOUT_ITEMHOMESTYLERECYCLERVIEWSUBSCRIBE2 = 143;

  private static final int LAYOUT_ITEMHOMESTYLERECYCLERVIEWSUBSCRIBE3 = 144;

  private static final int LAYOUT_ITEMHOMESTYLERECYCLERVIEWVIDEOCOMMENT = 145;

  private static final int LAYOUT_ITEMHOMESTYLERECYCLERVIEWVIDEOLIKE = 146;

  private static final int LAYOUT_ITEMLISTCONTENT = 147;

  private static final int LAYOUT_ITEMLISTCONTENTTITLE = 148;

  private static final int LAYOUT_ITEMLISTHEAD = 149;

  /**
   * This is the last id of the third block, since (150 - 1) / 50 = 2.
   */
  private static final int LAYOUT_ITEMLISTHEADITEM = 150;

  /**
   * This is the first id of the fourth and last block: (151 - 1) / 50 = 3. It is handled by
   * internalGetViewDataBinding3, together with the remaining ids up to 189.
   */
  private static final int LAYOUT_ITEMLIVEANCHORITEMNET = 151;

  private static final int LAYOUT_ITEMLIVEANCHORITEMTV = 152;

  private static final int LAYOUT_ITEMLIVEDETAILCOMMENTITEMCOMMENT = 153;

  private static final int LAYOUT_ITEMLIVEDETAILCOMMENTITEMMESSAGE = 154;

  private static final int LAYOUT_ITEMLIVEITEMMOBILE = 155;

  private static final int LAYOUT_ITEMLIVEITEMNET = 156;

  private static final int LAYOUT_ITEMLIVEITEMTV = 157;

  private static final int LAYOUT_ITEMLIVERANKITEM = 158;

  private static final int LAYOUT_ITEMMINESTYLECONTENT1 = 159;

  private static final int LAYOUT_ITEMMINESTYLECONTENT2 = 160;

  private static final int LAYOUT_ITEMMINESTYLECONTENT3 = 161;

  private static final int LAYOUT_ITEMMINESTYLECONTENTCOLLECT = 162;

  private static final int LAYOUT_ITEMMINESTYLECONTENTCOMMENT = 163;

  private static final int LAYOUT_ITEMMINESTYLECONTENTDATU1 = 164;

  private static final int LAYOUT_ITEMMINESTYLECONTENTDATU2 = 165;

  private static final int LAYOUT_ITEMMINESTYLECONTENTDATU3 = 166;

  private static final int LAYOUT_ITEMMINESTYLECONTENTDUOTU1 = 167;

  private static final int LAYOUT_ITEMMINESTYLECONTENTDUOTU2 = 168;

  private static final int LAYOUT_ITEMMINESTYLECONTENTHISTORY = 169;

  private static final int LAYOUT_ITEMMINESTYLECONTENTINTEGRAL = 170;

  private static final int LAYOUT_ITEMMINESTYLECONTENTMSG = 171;

  private static final int LAYOUT_ITEMMINESTYLECONTENTRELEASE = 172;

  private static final int LAYOUT_ITEMMINESTYLECONTENTVIDEO1 = 173;

  private static final int LAYOUT_ITEMMINESTYLECONTENTVIDEO2 = 174;

  private static final int LAYOUT_ITEMMINESTYLECONTENTVIDEO3 = 175;

  private static final int LAYOUT_ITEMMINESTYLECONTENTWUTU = 176;

  private static final int LAYOUT_ITEMMINESTYLECONTENTXIAOTU = 177;

  private static final int LAYOUT_ITEMMINESTYLERECYCLERVIEW1 = 178;

  private static final int LAYOUT_ITEMRECYCLERVIEWSTYLE4 = 179;

  private static final int LAYOUT_ITEMSEARCHHISTORYITEM = 180;

  private static final int LAYOUT_ITEMSEARCHHOTITEM = 181;

  private static final int LAYOUT_ITEMSEARCHSTYLECONTENTCOMMONWUTU = 182;

  private static final int LAYOUT_ITEMTOPICCHILDCONTENT = 183;

  private static final int LAYOUT_ITEMTOPICCOMMENT = 184;

  private static final int LAYOUT_ITEMTOPICCONTENT = 185;

  private static final int LAYOUT_ITEMTOPICHEAD = 186;

  private static final int LAYOUT_ITEMTOPICHEADPIC = 187;

  private static final int LAYOUT_ITEMTOPICHEADTEXT = 188;

  /**
   * This is the highest internal id, and (189 - 1) / 50 = 3, so the four dispatch groups cover
   * every constant. An id of 201 or more would give group 4. The dispatch switch in getDataBinder
   * has no case for group 4, so it would return null for that layout instead of building a
   * binding; a fifth method and case would be needed first.
   */
  private static final int LAYOUT_ITEMTVCONTENT3 = 189;

  /**
   * Translates a layout resource id into one of the internal ids above. The constructor argument
   * is an initial capacity matching the 189 entries put in the static block. A key that is not
   * present reads back as 0 through get(int), and getDataBinder relies on that 0 to mean "not a
   * layout of this module".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(189);

  static {
    // The table is filled once, during class initialisation, before any method of this class can
    // run, so getDataBinder never sees a half-built table. Each put pairs a layout id with the
    // constant of the same name. Pairing a layout with the wrong constant would not fail here;
    // instead, every view of that layout would later be checked against the other layout's tag and
    // would throw IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_av_video_details, LAYOUT_ACTIVITYAVVIDEODETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_av_video_list, LAYOUT_ACTIVITYAVVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community, LAYOUT_ACTIVITYCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community_details, LAYOUT_ACTIVITYCOMMUNITYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community_video, LAYOUT_ACTIVITYCOMMUNITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_h5_x5_web_view, LAYOUT_ACTIVITYH5X5WEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hd_content, LAYOUT_ACTIVITYHDCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hd_sign_up, LAYOUT_ACTIVITYHDSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_common_content, LAYOUT_ACTIVITYHOMECOMMONCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_follow, LAYOUT_ACTIVITYHOMEFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_mine_channel, LAYOUT_ACTIVITYHOMEMINECHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_street, LAYOUT_ACTIVITYHOMESTREET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_street_gzh, LAYOUT_ACTIVITYHOMESTREETGZH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_street_gzh_head, LAYOUT_ACTIVITYHOMESTREETGZHHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_street_gzh_title_bar, LAYOUT_ACTIVITYHOMESTREETGZHTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_street_head, LAYOUT_ACTIVITYHOMESTREETHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_street_title_bar, LAYOUT_ACTIVITYHOMESTREETTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_video_details, LAYOUT_ACTIVITYHOMEVIDEODETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_video_full_screen, LAYOUT_ACTIVITYHOMEVIDEOFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_anchor, LAYOUT_ACTIVITYLIVEANCHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_detail, LAYOUT_ACTIVITYLIVEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_rank, LAYOUT_ACTIVITYLIVERANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_bindphone, LAYOUT_ACTIVITYLOGINBINDPHONE);
    // A layout name that already ends in a digit keeps it: activity_login_include_1 becomes
    // LAYOUT_ACTIVITYLOGININCLUDE1 (25). Later the tag appends a further _0, giving
    // layout/activity_login_include_1_0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_include_1, LAYOUT_ACTIVITYLOGININCLUDE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_include_2, LAYOUT_ACTIVITYLOGININCLUDE2);
    // activity_main maps to 27, and (27 - 1) / 50 = 0, so its binding is built in the first switch
    // method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_splash, LAYOUT_ACTIVITYMAINSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine, LAYOUT_ACTIVITYMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_refresh_list, LAYOUT_ACTIVITYMINEREFRESHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_setting, LAYOUT_ACTIVITYMINESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_user_info, LAYOUT_ACTIVITYMINEUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_user_integral, LAYOUT_ACTIVITYMINEUSERINTEGRAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_release, LAYOUT_ACTIVITYRELEASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topic_details, LAYOUT_ACTIVITYTOPICDETAILS);
    // fragment_av maps to 37. The split into blocks depends only on the number, so activity,
    // fragment, include and item layouts share methods purely by where their ids fall.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_av, LAYOUT_FRAGMENTAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hd, LAYOUT_FRAGMENTHD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_common_content, LAYOUT_FRAGMENTHOMECOMMONCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_common_sub_content, LAYOUT_FRAGMENTHOMECOMMONSUBCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_featured_content, LAYOUT_FRAGMENTHOMEFEATUREDCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_follow, LAYOUT_FRAGMENTHOMEFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_news_content, LAYOUT_FRAGMENTHOMENEWSCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_street, LAYOUT_FRAGMENTHOMESTREET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_sub_channel, LAYOUT_FRAGMENTHOMESUBCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_subscribe_content, LAYOUT_FRAGMENTHOMESUBSCRIBECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_title_bar, LAYOUT_FRAGMENTHOMETITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_video_channel, LAYOUT_FRAGMENTHOMEVIDEOCHANNEL);
    // This is the last entry of the first block. A view inflated from fragment_home_video_content
    // maps to 50, and (50 - 1) / 50 = 0 sends it to internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_video_content, LAYOUT_FRAGMENTHOMEVIDEOCONTENT);
    // fragment_home_video_popular maps to 51, the first id whose group is 1. It is therefore built
    // in internalGetViewDataBinding1, even though it directly follows the previous entry here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_video_popular, LAYOUT_FRAGMENTHOMEVIDEOPOPULAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list, LAYOUT_FRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live, LAYOUT_FRAGMENTLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_content_mobile, LAYOUT_FRAGMENTLIVECONTENTMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_content_net, LAYOUT_FRAGMENTLIVECONTENTNET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_content_tv, LAYOUT_FRAGMENTLIVECONTENTTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_topic, LAYOUT_FRAGMENTTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tv, LAYOUT_FRAGMENTTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tv_chatroom, LAYOUT_FRAGMENTTVCHATROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tv_program, LAYOUT_FRAGMENTTVPROGRAM);
    // The include_ layouts (ids 61 to 64) are mapped like any other layout. Their views must carry
    // tags of the form layout/include_..._0 for a binding to be built.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_comment_bottom, LAYOUT_INCLUDECOMMENTBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_status_bar, LAYOUT_INCLUDESTATUSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title_bar, LAYOUT_INCLUDETITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title_bar_no_bg, LAYOUT_INCLUDETITLEBARNOBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_av_style_content_menu, LAYOUT_ITEMAVSTYLECONTENTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_av_style_content_video, LAYOUT_ITEMAVSTYLECONTENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_av_style_content_video_comment, LAYOUT_ITEMAVSTYLECONTENTVIDEOCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_av_style_content_video_introduction, LAYOUT_ITEMAVSTYLECONTENTVIDEOINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_av_style_content_video_like, LAYOUT_ITEMAVSTYLECONTENTVIDEOLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_av_style_recyclerview_menu_list, LAYOUT_ITEMAVSTYLERECYCLERVIEWMENULIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_av_style_recyclerview_video_comment, LAYOUT_ITEMAVSTYLERECYCLERVIEWVIDEOCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_av_style_recyclerview_video_like, LAYOUT_ITEMAVSTYLERECYCLERVIEWVIDEOLIKE);
    // item_bottom_av_1 maps to 73, and (73 - 1) / 50 = 1, so its case is in
    // internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_av_1, LAYOUT_ITEMBOTTOMAV1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_av_2, LAYOUT_ITEMBOTTOMAV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_common_1, LAYOUT_ITEMBOTTOMCOMMON1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_common_2, LAYOUT_ITEMBOTTOMCOMMON2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_mine_1, LAYOUT_ITEMBOTTOMMINE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_subscribe_1, LAYOUT_ITEMBOTTOMSUBSCRIBE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_video_1, LAYOUT_ITEMBOTTOMVIDEO1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_video_2, LAYOUT_ITEMBOTTOMVIDEO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cell_topic_operating, LAYOUT_ITEMCELLTOPICOPERATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cell_topic_title, LAYOUT_ITEMCELLTOPICTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cell_topic_video, LAYOUT_ITEMCELLTOPICVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hd_style_content_1, LAYOUT_ITEMHDSTYLECONTENT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hd_style_content_2, LAYOUT_ITEMHDSTYLECONTENT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hd_style_content_3, LAYOUT_ITEMHDSTYLECONTENT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_common_banner, LAYOUT_ITEMHOMESTYLECONTENTCOMMONBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_common_datu_1, LAYOUT_ITEMHOMESTYLECONTENTCOMMONDATU1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_common_datu_2, LAYOUT_ITEMHOMESTYLECONTENTCOMMONDATU2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_common_datu_3, LAYOUT_ITEMHOMESTYLECONTENTCOMMONDATU3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_common_duotu, LAYOUT_ITEMHOMESTYLECONTENTCOMMONDUOTU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_common_no_more_data, LAYOUT_ITEMHOMESTYLECONTENTCOMMONNOMOREDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_common_video, LAYOUT_ITEMHOMESTYLECONTENTCOMMONVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_common_wutu, LAYOUT_ITEMHOMESTYLECONTENTCOMMONWUTU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_common_xiaotu, LAYOUT_ITEMHOMESTYLECONTENTCOMMONXIAOTU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_featured_1, LAYOUT_ITEMHOMESTYLECONTENTFEATURED1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_featured_2, LAYOUT_ITEMHOMESTYLECONTENTFEATURED2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_featured_3, LAYOUT_ITEMHOMESTYLECONTENTFEATURED3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_featured_4, LAYOUT_ITEMHOMESTYLECONTENTFEATURED4);
    // item_home_style_content_featured_5 maps to 100, which is still group 1 because (100 - 1) /
    // 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_featured_5, LAYOUT_ITEMHOMESTYLECONTENTFEATURED5);
    // item_home_style_content_featured_6 maps to 101, and 100 / 50 = 2. The numbered featured
    // layouts are therefore split across two switch methods: 1 to 5 in the second method and 6 to
    // 9 in the third.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_featured_6, LAYOUT_ITEMHOMESTYLECONTENTFEATURED6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_featured_7, LAYOUT_ITEMHOMESTYLECONTENTFEATURED7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_featured_8, LAYOUT_ITEMHOMESTYLECONTENTFEATURED8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_featured_9, LAYOUT_ITEMHOMESTYLECONTENTFEATURED9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_featured_banner, LAYOUT_ITEMHOMESTYLECONTENTFEATUREDBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_featured_shortcut, LAYOUT_ITEMHOMESTYLECONTENTFEATUREDSHORTCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_featured_view_flipper, LAYOUT_ITEMHOMESTYLECONTENTFEATUREDVIEWFLIPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_follow_mine, LAYOUT_ITEMHOMESTYLECONTENTFOLLOWMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_follow_recommend, LAYOUT_ITEMHOMESTYLECONTENTFOLLOWRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_mine_channel, LAYOUT_ITEMHOMESTYLECONTENTMINECHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_news_banner, LAYOUT_ITEMHOMESTYLECONTENTNEWSBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_news_shortcut, LAYOUT_ITEMHOMESTYLECONTENTNEWSSHORTCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_news_xiaotu, LAYOUT_ITEMHOMESTYLECONTENTNEWSXIAOTU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_street_gzh, LAYOUT_ITEMHOMESTYLECONTENTSTREETGZH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_subscribe_1, LAYOUT_ITEMHOMESTYLECONTENTSUBSCRIBE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_subscribe_2, LAYOUT_ITEMHOMESTYLECONTENTSUBSCRIBE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_subscribe_3, LAYOUT_ITEMHOMESTYLECONTENTSUBSCRIBE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_subscribe_datu, LAYOUT_ITEMHOMESTYLECONTENTSUBSCRIBEDATU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_subscribe_duotu, LAYOUT_ITEMHOMESTYLECONTENTSUBSCRIBEDUOTU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_subscribe_hint, LAYOUT_ITEMHOMESTYLECONTENTSUBSCRIBEHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_subscribe_video, LAYOUT_ITEMHOMESTYLECONTENTSUBSCRIBEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_subscribe_video_1, LAYOUT_ITEMHOMESTYLECONTENTSUBSCRIBEVIDEO1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_subscribe_video_2, LAYOUT_ITEMHOMESTYLECONTENTSUBSCRIBEVIDEO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_subscribe_wu_tu, LAYOUT_ITEMHOMESTYLECONTENTSUBSCRIBEWUTU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_subscribe_xiao_tu, LAYOUT_ITEMHOMESTYLECONTENTSUBSCRIBEXIAOTU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_video_1, LAYOUT_ITEMHOMESTYLECONTENTVIDEO1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_video_2, LAYOUT_ITEMHOMESTYLECONTENTVIDEO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_video_comment, LAYOUT_ITEMHOMESTYLECONTENTVIDEOCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_video_full_screen, LAYOUT_ITEMHOMESTYLECONTENTVIDEOFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_video_introduction, LAYOUT_ITEMHOMESTYLECONTENTVIDEOINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_content_video_like, LAYOUT_ITEMHOMESTYLECONTENTVIDEOLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_detailed_view_flipper, LAYOUT_ITEMHOMESTYLEDETAILEDVIEWFLIPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_recyclerview_featured_1, LAYOUT_ITEMHOMESTYLERECYCLERVIEWFEATURED1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_recyclerview_featured_2, LAYOUT_ITEMHOMESTYLERECYCLERVIEWFEATURED2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_recyclerview_featured_3, LAYOUT_ITEMHOMESTYLERECYCLERVIEWFEATURED3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_recyclerview_featured_4, LAYOUT_ITEMHOMESTYLERECYCLERVIEWFEATURED4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_recyclerview_featured_5, LAYOUT_ITEMHOMESTYLERECYCLERVIEWFEATURED5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_recyclerview_featured_common_1, LAYOUT_ITEMHOMESTYLERECYCLERVIEWFEATUREDCOMMON1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_recyclerview_featured_common_2, LAYOUT_ITEMHOMESTYLERECYCLERVIEWFEATUREDCOMMON2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_recyclerview_featured_shortcut, LAYOUT_ITEMHOMESTYLERECYCLERVIEWFEATUREDSHORTCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_recyclerview_news_shortcut, LAYOUT_ITEMHOMESTYLERECYCLERVIEWNEWSSHORTCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_recyclerview_subscribe_1, LAYOUT_ITEMHOMESTYLERECYCLERVIEWSUBSCRIBE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_recyclerview_subscribe_2, LAYOUT_ITEMHOMESTYLERECYCLERVIEWSUBSCRIBE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_recyclerview_subscribe_3, LAYOUT_ITEMHOMESTYLERECYCLERVIEWSUBSCRIBE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_recyclerview_video_comment, LAYOUT_ITEMHOMESTYLERECYCLERVIEWVIDEOCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_recyclerview_video_like, LAYOUT_ITEMHOMESTYLERECYCLERVIEWVIDEOLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_content, LAYOUT_ITEMLISTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_content_title, LAYOUT_ITEMLISTCONTENTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_head, LAYOUT_ITEMLISTHEAD);
    // item_list_head_item maps to 150, the last id of group 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_head_item, LAYOUT_ITEMLISTHEADITEM);
    // item_live_anchor_item_net maps to 151, the first id of group 3, and is built in
    // internalGetViewDataBinding3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_anchor_item_net, LAYOUT_ITEMLIVEANCHORITEMNET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_anchor_item_tv, LAYOUT_ITEMLIVEANCHORITEMTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_detail_comment_item_comment, LAYOUT_ITEMLIVEDETAILCOMMENTITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_detail_comment_item_message, LAYOUT_ITEMLIVEDETAILCOMMENTITEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_item_mobile, LAYOUT_ITEMLIVEITEMMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_item_net, LAYOUT_ITEMLIVEITEMNET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_item_tv, LAYOUT_ITEMLIVEITEMTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_rank_item, LAYOUT_ITEMLIVERANKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_style_content_1, LAYOUT_ITEMMINESTYLECONTENT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_style_content_2, LAYOUT_ITEMMINESTYLECONTENT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_style_content_3, LAYOUT_ITEMMINESTYLECONTENT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_style_content_collect, LAYOUT_ITEMMINESTYLECONTENTCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_style_content_comment, LAYOUT_ITEMMINESTYLECONTENTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_style_content_datu_1, LAYOUT_ITEMMINESTYLECONTENTDATU1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_style_content_datu_2, LAYOUT_ITEMMINESTYLECONTENTDATU2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_style_content_datu_3, LAYOUT_ITEMMINESTYLECONTENTDATU3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_style_content_duotu_1, LAYOUT_ITEMMINESTYLECONTENTDUOTU1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_style_content_duotu_2, LAYOUT_ITEMMINESTYLECONTENTDUOTU2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_style_content_history, LAYOUT_ITEMMINESTYLECONTENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_style_content_integral, LAYOUT_ITEMMINESTYLECONTENTINTEGRAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_style_content_msg, LAYOUT_ITEMMINESTYLECONTENTMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_style_content_release, LAYOUT_ITEMMINESTYLECONTENTRELEASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_style_content_video_1, LAYOUT_ITEMMINESTYLECONTENTVIDEO1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_style_content_video_2, LAYOUT_ITEMMINESTYLECONTENTVIDEO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_style_content_video_3, LAYOUT_ITEMMINESTYLECONTENTVIDEO3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_style_content_wu_tu, LAYOUT_ITEMMINESTYLECONTENTWUTU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_style_content_xiaotu, LAYOUT_ITEMMINESTYLECONTENTXIAOTU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_style_recyclerview_1, LAYOUT_ITEMMINESTYLERECYCLERVIEW1);
    // item_recyclerview_style_4 maps to 179, and (179 - 1) / 50 = 3, so it belongs to the fourth
    // method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_style_4, LAYOUT_ITEMRECYCLERVIEWSTYLE4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_history_item, LAYOUT_ITEMSEARCHHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_hot_item, LAYOUT_ITEMSEARCHHOTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_style_content_common_wutu, LAYOUT_ITEMSEARCHSTYLECONTENTCOMMONWUTU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_topic_child_content, LAYOUT_ITEMTOPICCHILDCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_topic_comment, LAYOUT_ITEMTOPICCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_topic_content, LAYOUT_ITEMTOPICCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_topic_head, LAYOUT_ITEMTOPICHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_topic_head_pic, LAYOUT_ITEMTOPICHEADPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_topic_head_text, LAYOUT_ITEMTOPICHEADTEXT);
    // This is the last of the 189 puts and carries the highest internal id, 189. The put count
    // matches the constructor capacity above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tv_content_3, LAYOUT_ITEMTVCONTENT3);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case compares the tag with the single string
   * accepted for that layout and, on a match, constructs that layout's BindingImpl from the given
   * component and view. Any other tag throws IllegalArgumentException naming the layout and the
   * tag it received. An id outside 1 to 50 matches no case and yields null, which happens only if
   * getDataBinder's range arithmetic and the placement of the cases disagree.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId here is always one of the LAYOUT_ constants and is never 0, because getDataBinder
    // calls this method only after checking internalId > 0. The method is private, and
    // getDataBinder is its only caller.
    switch(internalId) {
      // Id 1: (1 - 1) / 50 = 0, so this is the first case of the first group.
      case  LAYOUT_ACTIVITYAVVIDEODETAILS: {
        // The string literal is the receiver of equals, so a null tag compares false and reaches
        // the throw below rather than raising NullPointerException; through getDataBinder, a null
        // tag has already been rejected. The comparison is exact and case-sensitive. The same
        // string is this layout's key in InnerLayoutIdLookup, so getLayoutId and this check agree
        // on what a valid tag is.
        if ("layout/activity_av_video_details_0".equals(tag)) {
          return new ActivityAvVideoDetailsBindingImpl(component, view);
        }
        // Reached for any tag that does not match, including the tag of another layout in this
        // module. The tag is joined into the message by string concatenation, so the message shows
        // the tag's toString value.
        throw new IllegalArgumentException("The tag for activity_av_video_details is invalid. Received: " + tag);
      }
      // Every case block ends in either a return or a throw, so no case falls through into the
      // next one, and the braces keep each case's scope separate.
      case  LAYOUT_ACTIVITYAVVIDEOLIST: {
        if ("layout/activity_av_video_list_0".equals(tag)) {
          return new ActivityAvVideoListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_av_video_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMUNITY: {
        if ("layout/activity_community_0".equals(tag)) {
          return new ActivityCommunityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_community is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMUNITYDETAILS: {
        if ("layout/activity_community_details_0".equals(tag)) {
          return new ActivityCommunityDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_community_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMUNITYVIDEO: {
        if ("layout/activity_community_video_0".equals(tag)) {
          return new ActivityCommunityVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_community_video is invalid. Received: " + tag);
      }
      // The layout name contains digits in the middle (h5_x5). The tag is still the whole name
      // plus _0, so layout/activity_h5_x5_web_view_0 is the only value accepted for id 6.
      case  LAYOUT_ACTIVITYH5X5WEBVIEW: {
        if ("layout/activity_h5_x5_web_view_0".equals(tag)) {
          return new ActivityH5X5WebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_h5_x5_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHDCONTENT: {
        if ("layout/activity_hd_content_0".equals(tag)) {
          return new ActivityHdContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hd_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHDSIGNUP: {
        if ("layout/activity_hd_sign_up_0".equals(tag)) {
          return new ActivityHdSignUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hd_sign_up is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOMECOMMONCONTENT: {
        if ("layout/activity_home_common_content_0".equals(tag)) {
          return new ActivityHomeCommonContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_common_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOMEFOLLOW: {
        if ("layout/activity_home_follow_0".equals(tag)) {
          return new ActivityHomeFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_follow is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOMEMINECHANNEL: {
        if ("layout/activity_home_mine_channel_0".equals(tag)) {
          return new ActivityHomeMineChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_mine_channel is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOMESTREET: {
        if ("layout/activity_home_street_0".equals(tag)) {
          return new ActivityHomeStreetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_street is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOMESTREETGZH: {
        if ("layout/activity_home_street_gzh_0".equals(tag)) {
          return new ActivityHomeStreetGzhBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_street_gzh is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOMESTREETGZHHEAD: {
        if ("layout/activity_home_street_gzh_head_0".equals(tag)) {
          return new ActivityHomeStreetGzhHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_street_gzh_head is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOMESTREETGZHTITLEBAR: {
        if ("layout/activity_home_street_gzh_title_bar_0".equals(tag)) {
          return new ActivityHomeStreetGzhTitleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_street_gzh_title_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOMESTREETHEAD: {
        if ("layout/activity_home_street_head_0".equals(tag)) {
          return new ActivityHomeStreetHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_street_head is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOMESTREETTITLEBAR: {
        if ("layout/activity_home_street_title_bar_0".equals(tag)) {
          return new ActivityHomeStreetTitleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_street_title_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOMEVIDEODETAILS: {
        if ("layout/activity_home_video_details_0".equals(tag)) {
          return new ActivityHomeVideoDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_video_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOMEVIDEOFULLSCREEN: {
        if ("layout/activity_home_video_full_screen_0".equals(tag)) {
          return new ActivityHomeVideoFullScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_video_full_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVEANCHOR: {
        if ("layout/activity_live_anchor_0".equals(tag)) {
          return new ActivityLiveAnchorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_anchor is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVEDETAIL: {
        if ("layout/activity_live_detail_0".equals(tag)) {
          return new ActivityLiveDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVERANK: {
        if ("layout/activity_live_rank_0".equals(tag)) {
          return new ActivityLiveRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINBINDPHONE: {
        if ("layout/activity_login_bindphone_0".equals(tag)) {
          return new ActivityLoginBindphoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_bindphone is invalid. Received: " + tag);
      }
      // Id 25. The layout name ends in _1, so the accepted tag is
      // layout/activity_login_include_1_0. The tag layout/activity_login_include_2_0 belongs to id
      // 26 and throws here.
      case  LAYOUT_ACTIVITYLOGININCLUDE1: {
        if ("layout/activity_login_include_1_0".equals(tag)) {
          return new ActivityLoginInclude1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_include_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGININCLUDE2: {
        if ("layout/activity_login_include_2_0".equals(tag)) {
          return new ActivityLoginInclude2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_include_2 is invalid. Received: " + tag);
      }
      // Id 27, and (27 - 1) / 50 = 0. A view whose tag is layout/activity_main_0 gets an
      // ActivityMainBindingImpl built from the component and view passed in.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINSPLASH: {
        if ("layout/activity_main_splash_0".equals(tag)) {
          return new ActivityMainSplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMINE: {
        if ("layout/activity_mine_0".equals(tag)) {
          return new ActivityMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMINEREFRESHLIST: {
        if ("layout/activity_mine_refresh_list_0".equals(tag)) {
          return new ActivityMineRefreshListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mine_refresh_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMINESETTING: {
        if ("layout/activity_mine_setting_0".equals(tag)) {
          return new ActivityMineSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mine_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMINEUSERINFO: {
        if ("layout/activity_mine_user_info_0".equals(tag)) {
          return new ActivityMineUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mine_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMINEUSERINTEGRAL: {
        if ("layout/activity_mine_user_integral_0".equals(tag)) {
          return new ActivityMineUserIntegralBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mine_user_integral is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRELEASE: {
        if ("layout/activity_release_0".equals(tag)) {
          return new ActivityReleaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_release is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOPICDETAILS: {
        if ("layout/activity_topic_details_0".equals(tag)) {
          return new ActivityTopicDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_topic_details is invalid. Received: " + tag);
      }
      // Id 37 is the first fragment_ layout. It stays in this method because its number is below
      // 51, not because of what kind of layout it is.
      case  LAYOUT_FRAGMENTAV: {
        if ("layout/fragment_av_0".equals(tag)) {
          return new FragmentAvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_av is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHD: {
        if ("layout/fragment_hd_0".equals(tag)) {
          return new FragmentHdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hd is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      // Id 40. fragment_home_common_content and fragment_home_common_sub_content (41) have
      // separate cases and separate tags, so a view carrying one of the two tags is rejected by
      // the other's case.
      case  LAYOUT_FRAGMENTHOMECOMMONCONTENT: {
        if ("layout/fragment_home_common_content_0".equals(tag)) {
          return new FragmentHomeCommonContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_common_content is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMECOMMONSUBCONTENT: {
        if ("layout/fragment_home_common_sub_content_0".equals(tag)) {
          return new FragmentHomeCommonSubContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_common_sub_content is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEFEATUREDCONTENT: {
        if ("layout/fragment_home_featured_content_0".equals(tag)) {
          return new FragmentHomeFeaturedContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_featured_content is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEFOLLOW: {
        if ("layout/fragment_home_follow_0".equals(tag)) {
          return new FragmentHomeFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_follow is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMENEWSCONTENT: {
        if ("layout/fragment_home_news_content_0".equals(tag)) {
          return new FragmentHomeNewsContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_news_content is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMESTREET: {
        if ("layout/fragment_home_street_0".equals(tag)) {
          return new FragmentHomeStreetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_street is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMESUBCHANNEL: {
        if ("layout/fragment_home_sub_channel_0".equals(tag)) {
          return new FragmentHomeSubChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_sub_channel is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMESUBSCRIBECONTENT: {
        if ("layout/fragment_home_subscribe_content_0".equals(tag)) {
          return new FragmentHomeSubscribeContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_subscribe_content is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMETITLEBAR: {
        if ("layout/fragment_home_title_bar_0".equals(tag)) {
          return new FragmentHomeTitleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_title_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEVIDEOCHANNEL: {
        if ("layout/fragment_home_video_channel_0".equals(tag)) {
          return new FragmentHomeVideoChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_video_channel is invalid. Received: " + tag);
      }
      // Id 50 is the last case of this method. The next id, 51, is handled by
      // internalGetViewDataBinding1.
      case  LAYOUT_FRAGMENTHOMEVIDEOCONTENT: {
        if ("layout/fragment_home_video_content_0".equals(tag)) {
          return new FragmentHomeVideoContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_video_content is invalid. Received: " + tag);
      }
    }
    // Reached only for an id that has no case in this method, that is, one outside 1 to 50. The
    // null then reaches getDataBinder's caller as if the layout were unknown.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 to 100, with the same tag check and exception as the first
   * method. For example, item_hd_style_content_2 has id 85; (85 - 1) / 50 = 1 routes it here, and
   * its view must carry the tag layout/item_hd_style_content_2_0 or an IllegalArgumentException is
   * thrown.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId lies between 51 and 100 when getDataBinder has computed group 1. Any other value
    // misses every case below and returns null.
    switch(internalId) {
      // Id 51, the first case of this method: (51 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTHOMEVIDEOPOPULAR: {
        if ("layout/fragment_home_video_popular_0".equals(tag)) {
          return new FragmentHomeVideoPopularBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_video_popular is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIST: {
        if ("layout/fragment_list_0".equals(tag)) {
          return new FragmentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVE: {
        if ("layout/fragment_live_0".equals(tag)) {
          return new FragmentLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVECONTENTMOBILE: {
        if ("layout/fragment_live_content_mobile_0".equals(tag)) {
          return new FragmentLiveContentMobileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_content_mobile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVECONTENTNET: {
        if ("layout/fragment_live_content_net_0".equals(tag)) {
          return new FragmentLiveContentNetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_content_net is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVECONTENTTV: {
        if ("layout/fragment_live_content_tv_0".equals(tag)) {
          return new FragmentLiveContentTvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_content_tv is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOPIC: {
        if ("layout/fragment_topic_0".equals(tag)) {
          return new FragmentTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_topic is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTV: {
        if ("layout/fragment_tv_0".equals(tag)) {
          return new FragmentTvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tv is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTVCHATROOM: {
        if ("layout/fragment_tv_chatroom_0".equals(tag)) {
          return new FragmentTvChatroomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tv_chatroom is invalid. Received: " + tag);
      }
      // Id 60. fragment_tv, fragment_tv_chatroom and fragment_tv_program (58 to 60) share a
      // prefix, but each accepts only its own full tag.
      case  LAYOUT_FRAGMENTTVPROGRAM: {
        if ("layout/fragment_tv_program_0".equals(tag)) {
          return new FragmentTvProgramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tv_program is invalid. Received: " + tag);
      }
      // Id 61 is the first of the include_ layouts. They are checked and built exactly like the
      // activity and fragment layouts.
      case  LAYOUT_INCLUDECOMMENTBOTTOM: {
        if ("layout/include_comment_bottom_0".equals(tag)) {
          return new IncludeCommentBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_comment_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDESTATUSBAR: {
        if ("layout/include_status_bar_0".equals(tag)) {
          return new IncludeStatusBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_status_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDETITLEBAR: {
        if ("layout/include_title_bar_0".equals(tag)) {
          return new IncludeTitleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_title_bar is invalid. Received: " + tag);
      }
      // Id 64. include_title_bar_no_bg and include_title_bar (63) differ only by the suffix, so
      // the tag layout/include_title_bar_0 is rejected here, and layout/include_title_bar_no_bg_0
      // is rejected by case 63.
      case  LAYOUT_INCLUDETITLEBARNOBG: {
        if ("layout/include_title_bar_no_bg_0".equals(tag)) {
          return new IncludeTitleBarNoBgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_title_bar_no_bg is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAVSTYLECONTENTMENU: {
        if ("layout/item_av_style_content_menu_0".equals(tag)) {
          return new ItemAvStyleContentMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_av_style_content_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAVSTYLECONTENTVIDEO: {
        if ("layout/item_av_style_content_video_0".equals(tag)) {
          return new ItemAvStyleContentVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_av_style_content_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAVSTYLECONTENTVIDEOCOMMENT: {
        if ("layout/item_av_style_content_video_comment_0".equals(tag)) {
          return new ItemAvStyleContentVideoCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_av_style_content_video_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAVSTYLECONTENTVIDEOINTRODUCTION: {
        if ("layout/item_av_style_content_video_introduction_0".equals(tag)) {
          return new ItemAvStyleContentVideoIntroductionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_av_style_content_video_introduction is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAVSTYLECONTENTVIDEOLIKE: {
        if ("layout/item_av_style_content_video_like_0".equals(tag)) {
          return new ItemAvStyleContentVideoLikeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_av_style_content_video_like is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAVSTYLERECYCLERVIEWMENULIST: {
        if ("layout/item_av_style_recyclerview_menu_list_0".equals(tag)) {
          return new ItemAvStyleRecyclerviewMenuListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_av_style_recyclerview_menu_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAVSTYLERECYCLERVIEWVIDEOCOMMENT: {
        if ("layout/item_av_style_recyclerview_video_comment_0".equals(tag)) {
          return new ItemAvStyleRecyclerviewVideoCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_av_style_recyclerview_video_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAVSTYLERECYCLERVIEWVIDEOLIKE: {
        if ("layout/item_av_style_recyclerview_video_like_0".equals(tag)) {
          return new ItemAvStyleRecyclerviewVideoLikeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_av_style_recyclerview_video_like is invalid. Received: " + tag);
      }
      // The item_bottom_ layouts hold ids 73 to 80. For each of them, (id - 1) / 50 equals 1, so
      // all eight cases sit in this method.
      case  LAYOUT_ITEMBOTTOMAV1: {
        if ("layout/item_bottom_av_1_0".equals(tag)) {
          return new ItemBottomAv1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_av_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOTTOMAV2: {
        if ("layout/item_bottom_av_2_0".equals(tag)) {
          return new ItemBottomAv2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_av_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOTTOMCOMMON1: {
        if ("layout/item_bottom_common_1_0".equals(tag)) {
          return new ItemBottomCommon1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_common_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOTTOMCOMMON2: {
        if ("layout/item_bottom_common_2_0".equals(tag)) {
          return new ItemBottomCommon2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_common_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOTTOMMINE1: {
        if ("layout/item_bottom_mine_1_0".equals(tag)) {
          return new ItemBottomMine1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_mine_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOTTOMSUBSCRIBE1: {
        if ("layout/item_bottom_subscribe_1_0".equals(tag)) {
          return new ItemBottomSubscribe1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_subscribe_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOTTOMVIDEO1: {
        if ("layout/item_bottom_video_1_0".equals(tag)) {
          return new ItemBottomVideo1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_video_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOTTOMVIDEO2: {
        if ("layout/item_bottom_video_2_0".equals(tag)) {
          return new ItemBottomVideo2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_video_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCELLTOPICOPERATING: {
        if ("layout/item_cell_topic_operating_0".equals(tag)) {
          return new ItemCellTopicOperatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cell_topic_operating is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCELLTOPICTITLE: {
        if ("layout/item_cell_topic_title_0".equals(tag)) {
          return new ItemCellTopicTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cell_topic_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCELLTOPICVIDEO: {
        if ("layout/item_cell_topic_video_0".equals(tag)) {
          return new ItemCellTopicVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cell_topic_video is invalid. Received: " + tag);
      }
      // Id 84: (84 - 1) / 50 = 1. The three numbered item_hd_style_content layouts (84 to 86) all
      // fall in this block.
      case  LAYOUT_ITEMHDSTYLECONTENT1: {
        if ("layout/item_hd_style_content_1_0".equals(tag)) {
          return new ItemHdStyleContent1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hd_style_content_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHDSTYLECONTENT2: {
        if ("layout/item_hd_style_content_2_0".equals(tag)) {
          return new ItemHdStyleContent2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hd_style_content_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHDSTYLECONTENT3: {
        if ("layout/item_hd_style_content_3_0".equals(tag)) {
          return new ItemHdStyleContent3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hd_style_content_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTCOMMONBANNER: {
        if ("layout/item_home_style_content_common_banner_0".equals(tag)) {
          return new ItemHomeStyleContentCommonBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_common_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTCOMMONDATU1: {
        if ("layout/item_home_style_content_common_datu_1_0".equals(tag)) {
          return new ItemHomeStyleContentCommonDatu1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_common_datu_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTCOMMONDATU2: {
        if ("layout/item_home_style_content_common_datu_2_0".equals(tag)) {
          return new ItemHomeStyleContentCommonDatu2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_common_datu_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTCOMMONDATU3: {
        if ("layout/item_home_style_content_common_datu_3_0".equals(tag)) {
          return new ItemHomeStyleContentCommonDatu3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_common_datu_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTCOMMONDUOTU: {
        if ("layout/item_home_style_content_common_duotu_0".equals(tag)) {
          return new ItemHomeStyleContentCommonDuotuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_common_duotu is invalid. Received: " + tag);
      }
      // Even a layout with a long name follows the same rule of full name plus _0. A view tagged
      // layout/item_home_style_content_common_no_more_data_0 with internal id 92 gets
      // ItemHomeStyleContentCommonNoMoreDataBindingImpl.
      case  LAYOUT_ITEMHOMESTYLECONTENTCOMMONNOMOREDATA: {
        if ("layout/item_home_style_content_common_no_more_data_0".equals(tag)) {
          return new ItemHomeStyleContentCommonNoMoreDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_common_no_more_data is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTCOMMONVIDEO: {
        if ("layout/item_home_style_content_common_video_0".equals(tag)) {
          return new ItemHomeStyleContentCommonVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_common_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTCOMMONWUTU: {
        if ("layout/item_home_style_content_common_wutu_0".equals(tag)) {
          return new ItemHomeStyleContentCommonWutuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_common_wutu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTCOMMONXIAOTU: {
        if ("layout/item_home_style_content_common_xiaotu_0".equals(tag)) {
          return new ItemHomeStyleContentCommonXiaotuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_common_xiaotu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTFEATURED1: {
        if ("layout/item_home_style_content_featured_1_0".equals(tag)) {
          return new ItemHomeStyleContentFeatured1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_featured_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTFEATURED2: {
        if ("layout/item_home_style_content_featured_2_0".equals(tag)) {
          return new ItemHomeStyleContentFeatured2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_featured_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTFEATURED3: {
        if ("layout/item_home_style_content_featured_3_0".equals(tag)) {
          return new ItemHomeStyleContentFeatured3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_featured_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTFEATURED4: {
        if ("layout/item_home_style_content_featured_4_0".equals(tag)) {
          return new ItemHomeStyleContentFeatured4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_featured_4 is invalid. Received: " + tag);
      }
      // Id 100 is the last case here. item_home_style_content_featured_6, at 101, is built by
      // internalGetViewDataBinding2 instead.
      case  LAYOUT_ITEMHOMESTYLECONTENTFEATURED5: {
        if ("layout/item_home_style_content_featured_5_0".equals(tag)) {
          return new ItemHomeStyleContentFeatured5BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_featured_5 is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 51 to 100. getDataBinder passes the null through unchanged.
    return null;
  }

  /**
   * Builds bindings for internal ids 101 to 150. For example,
   * item_home_style_content_subscribe_video_1 has id 122; (122 - 1) / 50 = 2 routes it here, and
   * only the tag layout/item_home_style_content_subscribe_video_1_0 produces its binding.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Ids outside 101 to 150 match no case and return null at the end of the method.
    switch(internalId) {
      // Id 101, and (101 - 1) / 50 = 2. This is the first case of the third group.
      case  LAYOUT_ITEMHOMESTYLECONTENTFEATURED6: {
        if ("layout/item_home_style_content_featured_6_0".equals(tag)) {
          return new ItemHomeStyleContentFeatured6BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_featured_6 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTFEATURED7: {
        if ("layout/item_home_style_content_featured_7_0".equals(tag)) {
          return new ItemHomeStyleContentFeatured7BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_featured_7 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTFEATURED8: {
        if ("layout/item_home_style_content_featured_8_0".equals(tag)) {
          return new ItemHomeStyleContentFeatured8BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_featured_8 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTFEATURED9: {
        if ("layout/item_home_style_content_featured_9_0".equals(tag)) {
          return new ItemHomeStyleContentFeatured9BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_featured_9 is invalid. Received: " + tag);
      }
      // Id 105, and 104 / 50 = 2. The featured banner, shortcut and view-flipper layouts (105 to
      // 107) follow the numbered featured layouts in this block.
      case  LAYOUT_ITEMHOMESTYLECONTENTFEATUREDBANNER: {
        if ("layout/item_home_style_content_featured_banner_0".equals(tag)) {
          return new ItemHomeStyleContentFeaturedBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_featured_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTFEATUREDSHORTCUT: {
        if ("layout/item_home_style_content_featured_shortcut_0".equals(tag)) {
          return new ItemHomeStyleContentFeaturedShortcutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_featured_shortcut is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTFEATUREDVIEWFLIPPER: {
        if ("layout/item_home_style_content_featured_view_flipper_0".equals(tag)) {
          return new ItemHomeStyleContentFeaturedViewFlipperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_featured_view_flipper is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTFOLLOWMINE: {
        if ("layout/item_home_style_content_follow_mine_0".equals(tag)) {
          return new ItemHomeStyleContentFollowMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_follow_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTFOLLOWRECOMMEND: {
        if ("layout/item_home_style_content_follow_recommend_0".equals(tag)) {
          return new ItemHomeStyleContentFollowRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_follow_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTMINECHANNEL: {
        if ("layout/item_home_style_content_mine_channel_0".equals(tag)) {
          return new ItemHomeStyleContentMineChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_mine_channel is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTNEWSBANNER: {
        if ("layout/item_home_style_content_news_banner_0".equals(tag)) {
          return new ItemHomeStyleContentNewsBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_news_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTNEWSSHORTCUT: {
        if ("layout/item_home_style_content_news_shortcut_0".equals(tag)) {
          return new ItemHomeStyleContentNewsShortcutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_news_shortcut is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTNEWSXIAOTU: {
        if ("layout/item_home_style_content_news_xiaotu_0".equals(tag)) {
          return new ItemHomeStyleContentNewsXiaotuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_news_xiaotu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTSTREETGZH: {
        if ("layout/item_home_style_content_street_gzh_0".equals(tag)) {
          return new ItemHomeStyleContentStreetGzhBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_street_gzh is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTSUBSCRIBE1: {
        if ("layout/item_home_style_content_subscribe_1_0".equals(tag)) {
          return new ItemHomeStyleContentSubscribe1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_subscribe_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTSUBSCRIBE2: {
        if ("layout/item_home_style_content_subscribe_2_0".equals(tag)) {
          return new ItemHomeStyleContentSubscribe2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_subscribe_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTSUBSCRIBE3: {
        if ("layout/item_home_style_content_subscribe_3_0".equals(tag)) {
          return new ItemHomeStyleContentSubscribe3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_subscribe_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTSUBSCRIBEDATU: {
        if ("layout/item_home_style_content_subscribe_datu_0".equals(tag)) {
          return new ItemHomeStyleContentSubscribeDatuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_subscribe_datu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTSUBSCRIBEDUOTU: {
        if ("layout/item_home_style_content_subscribe_duotu_0".equals(tag)) {
          return new ItemHomeStyleContentSubscribeDuotuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_subscribe_duotu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTSUBSCRIBEHINT: {
        if ("layout/item_home_style_content_subscribe_hint_0".equals(tag)) {
          return new ItemHomeStyleContentSubscribeHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_subscribe_hint is invalid. Received: " + tag);
      }
      // Three layouts differ only by their suffix: subscribe_video (121), subscribe_video_1 (122)
      // and subscribe_video_2 (123). Their accepted tags differ to match, so a view of one is
      // rejected with IllegalArgumentException by the case of another.
      case  LAYOUT_ITEMHOMESTYLECONTENTSUBSCRIBEVIDEO: {
        if ("layout/item_home_style_content_subscribe_video_0".equals(tag)) {
          return new ItemHomeStyleContentSubscribeVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_subscribe_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTSUBSCRIBEVIDEO1: {
        if ("layout/item_home_style_content_subscribe_video_1_0".equals(tag)) {
          return new ItemHomeStyleContentSubscribeVideo1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_subscribe_video_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTSUBSCRIBEVIDEO2: {
        if ("layout/item_home_style_content_subscribe_video_2_0".equals(tag)) {
          return new ItemHomeStyleContentSubscribeVideo2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_subscribe_video_2 is invalid. Received: " + tag);
      }
      // The layout name spells wu_tu with an underscore. The accepted tag keeps it, so
      // layout/item_home_style_content_subscribe_wu_tu_0 matches and
      // layout/item_home_style_content_subscribe_wutu_0 throws.
      case  LAYOUT_ITEMHOMESTYLECONTENTSUBSCRIBEWUTU: {
        if ("layout/item_home_style_content_subscribe_wu_tu_0".equals(tag)) {
          return new ItemHomeStyleContentSubscribeWuTuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_subscribe_wu_tu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTSUBSCRIBEXIAOTU: {
        if ("layout/item_home_style_content_subscribe_xiao_tu_0".equals(tag)) {
          return new ItemHomeStyleContentSubscribeXiaoTuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_subscribe_xiao_tu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTVIDEO1: {
        if ("layout/item_home_style_content_video_1_0".equals(tag)) {
          return new ItemHomeStyleContentVideo1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_video_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTVIDEO2: {
        if ("layout/item_home_style_content_video_2_0".equals(tag)) {
          return new ItemHomeStyleContentVideo2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_video_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTVIDEOCOMMENT: {
        if ("layout/item_home_style_content_video_comment_0".equals(tag)) {
          return new ItemHomeStyleContentVideoCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_video_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTVIDEOFULLSCREEN: {
        if ("layout/item_home_style_content_video_full_screen_0".equals(tag)) {
          return new ItemHomeStyleContentVideoFullScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_video_full_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTVIDEOINTRODUCTION: {
        if ("layout/item_home_style_content_video_introduction_0".equals(tag)) {
          return new ItemHomeStyleContentVideoIntroductionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_video_introduction is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLECONTENTVIDEOLIKE: {
        if ("layout/item_home_style_content_video_like_0".equals(tag)) {
          return new ItemHomeStyleContentVideoLikeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_content_video_like is invalid. Received: " + tag);
      }
      // Id 132, and (132 - 1) / 50 = 2. This layout's name has no content_ segment, and its tag
      // follows its own name exactly.
      case  LAYOUT_ITEMHOMESTYLEDETAILEDVIEWFLIPPER: {
        if ("layout/item_home_style_detailed_view_flipper_0".equals(tag)) {
          return new ItemHomeStyleDetailedViewFlipperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_detailed_view_flipper is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLERECYCLERVIEWFEATURED1: {
        if ("layout/item_home_style_recyclerview_featured_1_0".equals(tag)) {
          return new ItemHomeStyleRecyclerviewFeatured1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_recyclerview_featured_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLERECYCLERVIEWFEATURED2: {
        if ("layout/item_home_style_recyclerview_featured_2_0".equals(tag)) {
          return new ItemHomeStyleRecyclerviewFeatured2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_recyclerview_featured_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLERECYCLERVIEWFEATURED3: {
        if ("layout/item_home_style_recyclerview_featured_3_0".equals(tag)) {
          return new ItemHomeStyleRecyclerviewFeatured3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_recyclerview_featured_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLERECYCLERVIEWFEATURED4: {
        if ("layout/item_home_style_recyclerview_featured_4_0".equals(tag)) {
          return new ItemHomeStyleRecyclerviewFeatured4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_recyclerview_featured_4 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLERECYCLERVIEWFEATURED5: {
        if ("layout/item_home_style_recyclerview_featured_5_0".equals(tag)) {
          return new ItemHomeStyleRecyclerviewFeatured5BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_recyclerview_featured_5 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLERECYCLERVIEWFEATUREDCOMMON1: {
        if ("layout/item_home_style_recyclerview_featured_common_1_0".equals(tag)) {
          return new ItemHomeStyleRecyclerviewFeaturedCommon1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_recyclerview_featured_common_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLERECYCLERVIEWFEATUREDCOMMON2: {
        if ("layout/item_home_style_recyclerview_featured_common_2_0".equals(tag)) {
          return new ItemHomeStyleRecyclerviewFeaturedCommon2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_recyclerview_featured_common_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLERECYCLERVIEWFEATUREDSHORTCUT: {
        if ("layout/item_home_style_recyclerview_featured_shortcut_0".equals(tag)) {
          return new ItemHomeStyleRecyclerviewFeaturedShortcutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_recyclerview_featured_shortcut is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLERECYCLERVIEWNEWSSHORTCUT: {
        if ("layout/item_home_style_recyclerview_news_shortcut_0".equals(tag)) {
          return new ItemHomeStyleRecyclerviewNewsShortcutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_recyclerview_news_shortcut is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLERECYCLERVIEWSUBSCRIBE1: {
        if ("layout/item_home_style_recyclerview_subscribe_1_0".equals(tag)) {
          return new ItemHomeStyleRecyclerviewSubscribe1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_recyclerview_subscribe_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLERECYCLERVIEWSUBSCRIBE2: {
        if ("layout/item_home_style_recyclerview_subscribe_2_0".equals(tag)) {
          return new ItemHomeStyleRecyclerviewSubscribe2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_recyclerview_subscribe_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLERECYCLERVIEWSUBSCRIBE3: {
        if ("layout/item_home_style_recyclerview_subscribe_3_0".equals(tag)) {
          return new ItemHomeStyleRecyclerviewSubscribe3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_recyclerview_subscribe_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLERECYCLERVIEWVIDEOCOMMENT: {
        if ("layout/item_home_style_recyclerview_video_comment_0".equals(tag)) {
          return new ItemHomeStyleRecyclerviewVideoCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_recyclerview_video_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTYLERECYCLERVIEWVIDEOLIKE: {
        if ("layout/item_home_style_recyclerview_video_like_0".equals(tag)) {
          return new ItemHomeStyleRecyclerviewVideoLikeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_style_recyclerview_video_like is invalid. Received: " + tag);
      }
      // Id 147. item_list_content and item_list_content_title (148) are distinct cases, each
      // accepting only its own tag.
      case  LAYOUT_ITEMLISTCONTENT: {
        if ("layout/item_list_content_0".equals(tag)) {
          return new ItemListContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTCONTENTTITLE: {
        if ("layout/item_list_content_title_0".equals(tag)) {
          return new ItemListContentTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_content_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTHEAD: {
        if ("layout/item_list_head_0".equals(tag)) {
          return new ItemListHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_head is invalid. Received: " + tag);
      }
      // Id 150 is the last case of this method. Id 151 belongs to internalGetViewDataBinding3.
      case  LAYOUT_ITEMLISTHEADITEM: {
        if ("layout/item_list_head_item_0".equals(tag)) {
          return new ItemListHeadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_head_item is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 101 to 150.
    return null;
  }

  /**
   * Builds bindings for internal ids 151 to 189. That is 39 cases, fewer than the fifty in each
   * earlier method, because 189 is the highest id. For example, item_mine_style_content_video_3
   * has id 175; (175 - 1) / 50 = 3 routes it here, and its view must carry
   * layout/item_mine_style_content_video_3_0.
   */
  private ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId lies between 151 and 189 when getDataBinder has computed group 3.
    switch(internalId) {
      // Id 151, the first case of the last group: (151 - 1) / 50 = 3.
      case  LAYOUT_ITEMLIVEANCHORITEMNET: {
        if ("layout/item_live_anchor_item_net_0".equals(tag)) {
          return new ItemLiveAnchorItemNetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_anchor_item_net is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVEANCHORITEMTV: {
        if ("layout/item_live_anchor_item_tv_0".equals(tag)) {
          return new ItemLiveAnchorItemTvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_anchor_item_tv is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVEDETAILCOMMENTITEMCOMMENT: {
        if ("layout/item_live_detail_comment_item_comment_0".equals(tag)) {
          return new ItemLiveDetailCommentItemCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_detail_comment_item_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVEDETAILCOMMENTITEMMESSAGE: {
        if ("layout/item_live_detail_comment_item_message_0".equals(tag)) {
          return new ItemLiveDetailCommentItemMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_detail_comment_item_message is invalid. Received: " + tag);
      }
      // Ids 155 to 157 are three item_live_item layouts that differ only by suffix. Each accepts
      // only its own tag.
      case  LAYOUT_ITEMLIVEITEMMOBILE: {
        if ("layout/item_live_item_mobile_0".equals(tag)) {
          return new ItemLiveItemMobileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_item_mobile is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVEITEMNET: {
        if ("layout/item_live_item_net_0".equals(tag)) {
          return new ItemLiveItemNetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_item_net is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVEITEMTV: {
        if ("layout/item_live_item_tv_0".equals(tag)) {
          return new ItemLiveItemTvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_item_tv is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVERANKITEM: {
        if ("layout/item_live_rank_item_0".equals(tag)) {
          return new ItemLiveRankItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_rank_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINESTYLECONTENT1: {
        if ("layout/item_mine_style_content_1_0".equals(tag)) {
          return new ItemMineStyleContent1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine_style_content_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINESTYLECONTENT2: {
        if ("layout/item_mine_style_content_2_0".equals(tag)) {
          return new ItemMineStyleContent2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine_style_content_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINESTYLECONTENT3: {
        if ("layout/item_mine_style_content_3_0".equals(tag)) {
          return new ItemMineStyleContent3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine_style_content_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINESTYLECONTENTCOLLECT: {
        if ("layout/item_mine_style_content_collect_0".equals(tag)) {
          return new ItemMineStyleContentCollectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine_style_content_collect is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINESTYLECONTENTCOMMENT: {
        if ("layout/item_mine_style_content_comment_0".equals(tag)) {
          return new ItemMineStyleContentCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine_style_content_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINESTYLECONTENTDATU1: {
        if ("layout/item_mine_style_content_datu_1_0".equals(tag)) {
          return new ItemMineStyleContentDatu1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine_style_content_datu_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINESTYLECONTENTDATU2: {
        if ("layout/item_mine_style_content_datu_2_0".equals(tag)) {
          return new ItemMineStyleContentDatu2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine_style_content_datu_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINESTYLECONTENTDATU3: {
        if ("layout/item_mine_style_content_datu_3_0".equals(tag)) {
          return new ItemMineStyleContentDatu3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine_style_content_datu_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINESTYLECONTENTDUOTU1: {
        if ("layout/item_mine_style_content_duotu_1_0".equals(tag)) {
          return new ItemMineStyleContentDuotu1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine_style_content_duotu_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINESTYLECONTENTDUOTU2: {
        if ("layout/item_mine_style_content_duotu_2_0".equals(tag)) {
          return new ItemMineStyleContentDuotu2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine_style_content_duotu_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINESTYLECONTENTHISTORY: {
        if ("layout/item_mine_style_content_history_0".equals(tag)) {
          return new ItemMineStyleContentHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine_style_content_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINESTYLECONTENTINTEGRAL: {
        if ("layout/item_mine_style_content_integral_0".equals(tag)) {
          return new ItemMineStyleContentIntegralBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine_style_content_integral is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINESTYLECONTENTMSG: {
        if ("layout/item_mine_style_content_msg_0".equals(tag)) {
          return new ItemMineStyleContentMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine_style_content_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINESTYLECONTENTRELEASE: {
        if ("layout/item_mine_style_content_release_0".equals(tag)) {
          return new ItemMineStyleContentReleaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine_style_content_release is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINESTYLECONTENTVIDEO1: {
        if ("layout/item_mine_style_content_video_1_0".equals(tag)) {
          return new ItemMineStyleContentVideo1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine_style_content_video_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINESTYLECONTENTVIDEO2: {
        if ("layout/item_mine_style_content_video_2_0".equals(tag)) {
          return new ItemMineStyleContentVideo2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine_style_content_video_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINESTYLECONTENTVIDEO3: {
        if ("layout/item_mine_style_content_video_3_0".equals(tag)) {
          return new ItemMineStyleContentVideo3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine_style_content_video_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINESTYLECONTENTWUTU: {
        if ("layout/item_mine_style_content_wu_tu_0".equals(tag)) {
          return new ItemMineStyleContentWuTuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine_style_content_wu_tu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINESTYLECONTENTXIAOTU: {
        if ("layout/item_mine_style_content_xiaotu_0".equals(tag)) {
          return new ItemMineStyleContentXiaotuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine_style_content_xiaotu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINESTYLERECYCLERVIEW1: {
        if ("layout/item_mine_style_recyclerview_1_0".equals(tag)) {
          return new ItemMineStyleRecyclerview1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine_style_recyclerview_1 is invalid. Received: " + tag);
      }
      // Id 179, and (179 - 1) / 50 = 3. This layout's name carries a trailing digit, so its
      // accepted tag ends in _4_0.
      case  LAYOUT_ITEMRECYCLERVIEWSTYLE4: {
        if ("layout/item_recyclerview_style_4_0".equals(tag)) {
          return new ItemRecyclerviewStyle4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_style_4 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHHISTORYITEM: {
        if ("layout/item_search_history_item_0".equals(tag)) {
          return new ItemSearchHistoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_history_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHHOTITEM: {
        if ("layout/item_search_hot_item_0".equals(tag)) {
          return new ItemSearchHotItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_hot_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHSTYLECONTENTCOMMONWUTU: {
        if ("layout/item_search_style_content_common_wutu_0".equals(tag)) {
          return new ItemSearchStyleContentCommonWutuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_style_content_common_wutu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOPICCHILDCONTENT: {
        if ("layout/item_topic_child_content_0".equals(tag)) {
          return new ItemTopicChildContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_topic_child_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOPICCOMMENT: {
        if ("layout/item_topic_comment_0".equals(tag)) {
          return new ItemTopicCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_topic_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOPICCONTENT: {
        if ("layout/item_topic_content_0".equals(tag)) {
          return new ItemTopicContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_topic_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOPICHEAD: {
        if ("layout/item_topic_head_0".equals(tag)) {
          return new ItemTopicHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_topic_head is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOPICHEADPIC: {
        if ("layout/item_topic_head_pic_0".equals(tag)) {
          return new ItemTopicHeadPicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_topic_head_pic is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOPICHEADTEXT: {
        if ("layout/item_topic_head_text_0".equals(tag)) {
          return new ItemTopicHeadTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_topic_head_text is invalid. Received: " + tag);
      }
      // Id 189, the highest constant and the last case overall. A layout added after it with id
      // 190 to 200 would still give group 3 and belong in this method.
      case  LAYOUT_ITEMTVCONTENT3: {
        if ("layout/item_tv_content_3_0".equals(tag)) {
          return new ItemTvContent3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tv_content_3 is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 151 to 189.
    return null;
  }

  /**
   * Builds the binding for a single root view inflated from layoutId. It returns null when the
   * layout is not in INTERNAL_LAYOUT_ID_LOOKUP. It throws RuntimeException when the view has no
   * tag, and IllegalArgumentException, from the switch methods, when the tag does not match the
   * layout. Otherwise it returns a new BindingImpl instance on each call.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module, or any unknown value, gives 0 here rather than an
    // exception.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Everything below runs only for layouts of this module. For any other id, control goes
    // straight to the final return null.
    if(internalId > 0) {
      // The tag is read before the range dispatch, so a missing tag is reported the same way for
      // all four groups. view must be non-null, because getTag is called on it directly.
      Object tag = view.getTag();
      if(tag == null) {
        // This is a plain RuntimeException, while the switch methods throw
        // IllegalArgumentException for a wrong tag. A missing tag and a mismatched tag are
        // therefore told apart by exception type and message.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits the ids into blocks of fifty: 1–50 give 0, 51–100 give 1, 101–150
      // give 2, 151–189 give 3. For internalId 100, 99 / 50 = 1; for 101, 100 / 50 = 2.
      // Subtracting 1 first keeps 50 and 100 in the lower block. Without it, 50 / 50 = 1 would
      // send id 50 to a method with no case for it, and the view would get null.
      int group = (internalId - 1) / 50;
      // The group number chooses the method, and each method holds at most fifty cases.
      switch(group) {
        // Group 0 covers ids 1 to 50, from activity_av_video_details through
        // fragment_home_video_content.
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        // Group 1 covers ids 51 to 100, from fragment_home_video_popular through
        // item_home_style_content_featured_5.
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
        // Group 2 covers ids 101 to 150, from item_home_style_content_featured_6 through
        // item_list_head_item.
        case 2: {
          return internalGetViewDataBinding2(component, view, internalId, tag);
        }
        // Group 3 is the last group. The highest id, 189, still gives 3, so no case 4 is needed
        // for the current set of layouts.
        case 3: {
          return internalGetViewDataBinding3(component, view, internalId, tag);
        }
      }
    }
    // Reached for unknown layout ids. It would also be reached by a group number that has no case
    // above.
    return null;
  }

  /**
   * Handles a layout given as several root views. It returns null on every path. It can only fail
   * by throwing, and only when the layout belongs to this module and the first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same translation as the single-view variant; an unknown layout id gives 0 and
    // skips the tag check.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only views[0] is inspected; the tags of the other views are not read. views[0] itself must
      // be non-null, because getTag is called on it.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No binding is built for any layout in this variant, even when the first view's tag is
    // present.
    return null;
  }

  /**
   * Reverses the tag checks: turns a tag such as layout/activity_main_0 into the matching layout
   * resource id. It returns 0 for null or unknown tags, the same value that means "unknown"
   * elsewhere in this class.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 before the map is touched, so a null tag never causes
    // InnerLayoutIdLookup to be loaded.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup initialises that class, which runs its static block
    // and fills all 189 entries once; later calls only read the map. Keys must match exactly, so a
    // tag without the _0 suffix, or with a different case, is not found.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, so a missing key returns 0 instead of
    // raising NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding-variable id into its name through InnerBrLookup; for example, 22 gives
   * vm and 23 gives viewModel.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids without an entry, so any id outside 0 to 25, including
    // negative ids, gives null. The first call here initialises InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // No fallback is applied, so callers receive that null unchanged.
    return tmpVal;
  }

  /**
   * Lists the other mappers to consult alongside this one. Every call builds a new list holding
   * new instances, so nothing is shared between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five add calls below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The first mapper comes from the androidx data binding base adapters package. The list keeps
    // the order in which the mappers are added here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // These two mappers come from the two packages named on this line and the next. Their classes
    // share this class's simple name but live in other packages, which is why each is written
    // fully qualified.
    result.add(new com.telvalix.common.DataBinderMapperImpl());
    result.add(new com.telvalix.mvvm.DataBinderMapperImpl());
    // The last two mappers come from the base and recyclerview packages of
    // bindingcollectionadapter2. They are also written fully qualified, because every mapper here
    // has the same simple name.
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    // The caller gets a fresh ArrayList on each call, so it may keep or change the list without
    // affecting later calls.
    return result;
  }

  /**
   * Holds the variable-name table. As a static nested class, it is initialised only when
   * convertBrIdToString first reads sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Keyed by variable id. The static block puts 26 entries, ids 0 to 25 with no gaps; the
     * constructor argument is only an initial capacity.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(27);

    static {
      // Id 0 is mapped to _all, so convertBrIdToString(0) returns that name rather than null.
      sKeys.put(0, "_all");
      // Ids 1 to 25 each map to one variable name. Similar names such as onClickViewModel (6),
      // clickViewModel (15), clickViweModel (20) and viewModelClick (25) are separate ids with
      // separate entries, so each must be used exactly as spelled here.
      sKeys.put(1, "mainSplashViewModel");
      sKeys.put(2, "title");
      sKeys.put(3, "cell");
      sKeys.put(4, "contentAdapter");
      sKeys.put(5, "onClickTvRight");
      sKeys.put(6, "onClickViewModel");
      sKeys.put(7, "onClickShare");
      sKeys.put(8, "onClickIvRight");
      sKeys.put(9, "onClickTextScrolling");
      sKeys.put(10, "labelName");
      // adapter, adapter2 and adapter1 have ids 11, 12 and 14. The numbering does not follow the
      // digit in the name, so an id must be looked up here rather than worked out from the name.
      sKeys.put(11, "adapter");
      sKeys.put(12, "adapter2");
      sKeys.put(13, "releaseDate");
      sKeys.put(14, "adapter1");
      sKeys.put(15, "clickViewModel");
      // hotAdapter (16) and historyAdapter (19) are further adapter names, each with its own id.
      sKeys.put(16, "hotAdapter");
      sKeys.put(17, "mainViewModel");
      sKeys.put(18, "onClickBack");
      sKeys.put(19, "historyAdapter");
      sKeys.put(20, "clickViweModel");
      sKeys.put(21, "onClickComment");
      sKeys.put(22, "vm");
      // vm (22) and viewModel (23) are different names with different ids.
      sKeys.put(23, "viewModel");
      sKeys.put(24, "onClickMsg");
      // Id 25 is the highest key, so asking for 26 or more returns null.
      sKeys.put(25, "viewModelClick");
    }
  }

  /**
   * Holds the map from tag string to layout id. It is loaded on the first getLayoutId call with a
   * non-null tag, and after that the map is only read.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 189 entries, one per layout constant. The constructor argument is an initial capacity.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(189);

    static {
      // The values are read through the fully qualified com.telvalix.shrmt.R. That is the same class
      // the unqualified R.layout references above resolve to, since this class sits in package
      // com.telvalix.shrmt.
      sKeys.put("layout/activity_av_video_details_0", com.telvalix.shrmt.R.layout.activity_av_video_details);
      // Every key has the same shape, layout/ plus the layout name plus _0, and equals the literal
      // that the matching case in the switch methods accepts. If a key here differed from that
      // literal, getLayoutId would find a layout whose binding then rejects the same tag.
      sKeys.put("layout/activity_av_video_list_0", com.telvalix.shrmt.R.layout.activity_av_video_list);
      sKeys.put("layout/activity_community_0", com.telvalix.shrmt.R.layout.activity_community);
      sKeys.put("layout/activity_community_details_0", com.telvalix.shrmt.R.layout.activity_community_details);
      sKeys.put("layout/activity_community_video_0", com.telvalix.shrmt.R.layout.activity_community_video);
      // The key keeps the name's inner digits and underscores exactly, as in
      // layout/activity_h5_x5_web_view_0. The case for id 6 accepts that same string.
      sKeys.put("layout/activity_h5_x5_web_view_0", com.telvalix.shrmt.R.layout.activity_h5_x5_web_view);
      sKeys.put("layout/activity_hd_content_0", com.telvalix.shrmt.R.layout.activity_hd_content);
      sKeys.put("layout/activity_hd_sign_up_0", com.telvalix.shrmt.R.layout.activity_hd_sign_up);
      sKeys.put("layout/activity_home_common_content_0", com.telvalix.shrmt.R.layout.activity_home_common_content);
      sKeys.put("layout/activity_home_follow_0", com.telvalix.shrmt.R.layout.activity_home_follow);
      sKeys.put("layout/activity_home_mine_channel_0", com.telvalix.shrmt.R.layout.activity_home_mine_channel);
      sKeys.put("layout/activity_home_street_0", com.telvalix.shrmt.R.layout.activity_home_street);
      sKeys.put("layout/activity_home_street_gzh_0", com.telvalix.shrmt.R.layout.activity_home_street_gzh);
      sKeys.put("layout/activity_home_street_gzh_head_0", com.telvalix.shrmt.R.layout.activity_home_street_gzh_head);
      sKeys.put("layout/activity_home_street_gzh_title_bar_0", com.telvalix.shrmt.R.layout.activity_home_street_gzh_title_bar);
      sKeys.put("layout/activity_home_street_head_0", com.telvalix.shrmt.R.layout.activity_home_street_head);
      sKeys.put("layout/activity_home_street_title_bar_0", com.telvalix.shrmt.R.layout.activity_home_street_title_bar);
      sKeys.put("layout/activity_home_video_details_0", com.telvalix.shrmt.R.layout.activity_home_video_details);
      sKeys.put("layout/activity_home_video_full_screen_0", com.telvalix.shrmt.R.layout.activity_home_video_full_screen);
      sKeys.put("layout/activity_live_anchor_0", com.telvalix.shrmt.R.layout.activity_live_anchor);
      sKeys.put("layout/activity_live_detail_0", com.telvalix.shrmt.R.layout.activity_live_detail);
      sKeys.put("layout/activity_live_rank_0", com.telvalix.shrmt.R.layout.activity_live_rank);
      sKeys.put("layout/activity_login_0", com.telvalix.shrmt.R.layout.activity_login);
      sKeys.put("layout/activity_login_bindphone_0", com.telvalix.shrmt.R.layout.activity_login_bindphone);
      sKeys.put("layout/activity_login_include_1_0", com.telvalix.shrmt.R.layout.activity_login_include_1);
      sKeys.put("layout/activity_login_include_2_0", com.telvalix.shrmt.R.layout.activity_login_include_2);
      // Round trip: layout/activity_main_0 gives R.layout.activity_main. Passing that id to
      // getDataBinder with a view tagged the same string leads to internal id 27 and group 0, and
      // returns an ActivityMainBindingImpl.
      sKeys.put("layout/activity_main_0", com.telvalix.shrmt.R.layout.activity_main);
      sKeys.put("layout/activity_main_splash_0", com.telvalix.shrmt.R.layout.activity_main_splash);
      sKeys.put("layout/activity_mine_0", com.telvalix.shrmt.R.layout.activity_mine);
      sKeys.put("layout/activity_mine_refresh_list_0", com.telvalix.shrmt.R.layout.activity_mine_refresh_list);
      sKeys.put("layout/activity_mine_setting_0", com.telvalix.shrmt.R.layout.activity_mine_setting);
      sKeys.put("layout/activity_mine_user_info_0", com.telvalix.shrmt.R.layout.activity_mine_user_info);
      sKeys.put("layout/activity_mine_user_integral_0", com.telvalix.shrmt.R.layout.activity_mine_user_integral);
      sKeys.put("layout/activity_release_0", com.telvalix.shrmt.R.layout.activity_release);
      sKeys.put("layout/activity_search_0", com.telvalix.shrmt.R.layout.activity_search);
      sKeys.put("layout/activity_topic_details_0", com.telvalix.shrmt.R.layout.activity_topic_details);
      sKeys.put("layout/fragment_av_0", com.telvalix.shrmt.R.layout.fragment_av);
      sKeys.put("layout/fragment_hd_0", com.telvalix.shrmt.R.layout.fragment_hd);
      sKeys.put("layout/fragment_home_0", com.telvalix.shrmt.R.layout.fragment_home);
      sKeys.put("layout/fragment_home_common_content_0", com.telvalix.shrmt.R.layout.fragment_home_common_content);
      sKeys.put("layout/fragment_home_common_sub_content_0", com.telvalix.shrmt.R.layout.fragment_home_common_sub_content);
      sKeys.put("layout/fragment_home_featured_content_0", com.telvalix.shrmt.R.layout.fragment_home_featured_content);
      sKeys.put("layout/fragment_home_follow_0", com.telvalix.shrmt.R.layout.fragment_home_follow);
      sKeys.put("layout/fragment_home_news_content_0", com.telvalix.shrmt.R.layout.fragment_home_news_content);
      sKeys.put("layout/fragment_home_street_0", com.telvalix.shrmt.R.layout.fragment_home_street);
      sKeys.put("layout/fragment_home_sub_channel_0", com.telvalix.shrmt.R.layout.fragment_home_sub_channel);
      sKeys.put("layout/fragment_home_subscribe_content_0", com.telvalix.shrmt.R.layout.fragment_home_subscribe_content);
      sKeys.put("layout/fragment_home_title_bar_0", com.telvalix.shrmt.R.layout.fragment_home_title_bar);
      sKeys.put("layout/fragment_home_video_channel_0", com.telvalix.shrmt.R.layout.fragment_home_video_channel);
      // The tag layout/fragment_home_video_content_0 gives the layout that
      // INTERNAL_LAYOUT_ID_LOOKUP maps to 50, which internalGetViewDataBinding0 builds.
      sKeys.put("layout/fragment_home_video_content_0", com.telvalix.shrmt.R.layout.fragment_home_video_content);
      // The tag layout/fragment_home_video_popular_0 leads, through its layout id, to internal id
      // 51 and group 1. This map's own order has no effect on that grouping.
      sKeys.put("layout/fragment_home_video_popular_0", com.telvalix.shrmt.R.layout.fragment_home_video_popular);
      sKeys.put("layout/fragment_list_0", com.telvalix.shrmt.R.layout.fragment_list);
      sKeys.put("layout/fragment_live_0", com.telvalix.shrmt.R.layout.fragment_live);
      sKeys.put("layout/fragment_live_content_mobile_0", com.telvalix.shrmt.R.layout.fragment_live_content_mobile);
      sKeys.put("layout/fragment_live_content_net_0", com.telvalix.shrmt.R.layout.fragment_live_content_net);
      sKeys.put("layout/fragment_live_content_tv_0", com.telvalix.shrmt.R.layout.fragment_live_content_tv);
      sKeys.put("layout/fragment_topic_0", com.telvalix.shrmt.R.layout.fragment_topic);
      sKeys.put("layout/fragment_tv_0", com.telvalix.shrmt.R.layout.fragment_tv);
      sKeys.put("layout/fragment_tv_chatroom_0", com.telvalix.shrmt.R.layout.fragment_tv_chatroom);
      sKeys.put("layout/fragment_tv_program_0", com.telvalix.shrmt.R.layout.fragment_tv_program);
      sKeys.put("layout/include_comment_bottom_0", com.telvalix.shrmt.R.layout.include_comment_bottom);
      sKeys.put("layout/include_status_bar_0", com.telvalix.shrmt.R.layout.include_status_bar);
      sKeys.put("layout/include_title_bar_0", com.telvalix.shrmt.R.layout.include_title_bar);
      sKeys.put("layout/include_title_bar_no_bg_0", com.telvalix.shrmt.R.layout.include_title_bar_no_bg);
      sKeys.put("layout/item_av_style_content_menu_0", com.telvalix.shrmt.R.layout.item_av_style_content_menu);
      sKeys.put("layout/item_av_style_content_video_0", com.telvalix.shrmt.R.layout.item_av_style_content_video);
      sKeys.put("layout/item_av_style_content_video_comment_0", com.telvalix.shrmt.R.layout.item_av_style_content_video_comment);
      sKeys.put("layout/item_av_style_content_video_introduction_0", com.telvalix.shrmt.R.layout.item_av_style_content_video_introduction);
      sKeys.put("layout/item_av_style_content_video_like_0", com.telvalix.shrmt.R.layout.item_av_style_content_video_like);
      sKeys.put("layout/item_av_style_recyclerview_menu_list_0", com.telvalix.shrmt.R.layout.item_av_style_recyclerview_menu_list);
      sKeys.put("layout/item_av_style_recyclerview_video_comment_0", com.telvalix.shrmt.R.layout.item_av_style_recyclerview_video_comment);
      sKeys.put("layout/item_av_style_recyclerview_video_like_0", com.telvalix.shrmt.R.layout.item_av_style_recyclerview_video_like);
      // Round trip: layout/item_bottom_av_1_0 gives R.layout.item_bottom_av_1, then internal id
      // 73, then group 1, and finally an ItemBottomAv1BindingImpl.
      sKeys.put("layout/item_bottom_av_1_0", com.telvalix.shrmt.R.layout.item_bottom_av_1);
      sKeys.put("layout/item_bottom_av_2_0", com.telvalix.shrmt.R.layout.item_bottom_av_2);
      sKeys.put("layout/item_bottom_common_1_0", com.telvalix.shrmt.R.layout.item_bottom_common_1);
      sKeys.put("layout/item_bottom_common_2_0", com.telvalix.shrmt.R.layout.item_bottom_common_2);
      sKeys.put("layout/item_bottom_mine_1_0", com.telvalix.shrmt.R.layout.item_bottom_mine_1);
      sKeys.put("layout/item_bottom_subscribe_1_0", com.telvalix.shrmt.R.layout.item_bottom_subscribe_1);
      sKeys.put("layout/item_bottom_video_1_0", com.telvalix.shrmt.R.layout.item_bottom_video_1);
      sKeys.put("layout/item_bottom_video_2_0", com.telvalix.shrmt.R.layout.item_bottom_video_2);
      sKeys.put("layout/item_cell_topic_operating_0", com.telvalix.shrmt.R.layout.item_cell_topic_operating);
      sKeys.put("layout/item_cell_topic_title_0", com.telvalix.shrmt.R.layout.item_cell_topic_title);
      sKeys.put("layout/item_cell_topic_video_0", com.telvalix.shrmt.R.layout.item_cell_topic_video);
      sKeys.put("layout/item_hd_style_content_1_0", com.telvalix.shrmt.R.layout.item_hd_style_content_1);
      sKeys.put("layout/item_hd_style_content_2_0", com.telvalix.shrmt.R.layout.item_hd_style_content_2);
      sKeys.put("layout/item_hd_style_content_3_0", com.telvalix.shrmt.R.layout.item_hd_style_content_3);
      sKeys.put("layout/item_home_style_content_common_banner_0", com.telvalix.shrmt.R.layout.item_home_style_content_common_banner);
      sKeys.put("layout/item_home_style_content_common_datu_1_0", com.telvalix.shrmt.R.layout.item_home_style_content_common_datu_1);
      sKeys.put("layout/item_home_style_content_common_datu_2_0", com.telvalix.shrmt.R.layout.item_home_style_content_common_datu_2);
      sKeys.put("layout/item_home_style_content_common_datu_3_0", com.telvalix.shrmt.R.layout.item_home_style_content_common_datu_3);
      sKeys.put("layout/item_home_style_content_common_duotu_0", com.telvalix.shrmt.R.layout.item_home_style_content_common_duotu);
      sKeys.put("layout/item_home_style_content_common_no_more_data_0", com.telvalix.shrmt.R.layout.item_home_style_content_common_no_more_data);
      sKeys.put("layout/item_home_style_content_common_video_0", com.telvalix.shrmt.R.layout.item_home_style_content_common_video);
      sKeys.put("layout/item_home_style_content_common_wutu_0", com.telvalix.shrmt.R.layout.item_home_style_content_common_wutu);
      sKeys.put("layout/item_home_style_content_common_xiaotu_0", com.telvalix.shrmt.R.layout.item_home_style_content_common_xiaotu);
      sKeys.put("layout/item_home_style_content_featured_1_0", com.telvalix.shrmt.R.layout.item_home_style_content_featured_1);
      sKeys.put("layout/item_home_style_content_featured_2_0", com.telvalix.shrmt.R.layout.item_home_style_content_featured_2);
      sKeys.put("layout/item_home_style_content_featured_3_0", com.telvalix.shrmt.R.layout.item_home_style_content_featured_3);
      sKeys.put("layout/item_home_style_content_featured_4_0", com.telvalix.shrmt.R.layout.item_home_style_content_featured_4);
      // layout/item_home_style_content_featured_5_0 leads to internal id 100 and is the last
      // featured layout built in group 1.
      sKeys.put("layout/item_home_style_content_featured_5_0", com.telvalix.shrmt.R.layout.item_home_style_content_featured_5);
      // layout/item_home_style_content_featured_6_0 leads to internal id 101 and group 2, even
      // though it is the next key after featured_5.
      sKeys.put("layout/item_home_style_content_featured_6_0", com.telvalix.shrmt.R.layout.item_home_style_content_featured_6);
      sKeys.put("layout/item_home_style_content_featured_7_0", com.telvalix.shrmt.R.layout.item_home_style_content_featured_7);
      sKeys.put("layout/item_home_style_content_featured_8_0", com.telvalix.shrmt.R.layout.item_home_style_content_featured_8);
      sKeys.put("layout/item_home_style_content_featured_9_0", com.telvalix.shrmt.R.layout.item_home_style_content_featured_9);
      sKeys.put("layout/item_home_style_content_featured_banner_0", com.telvalix.shrmt.R.layout.item_home_style_content_featured_banner);
      sKeys.put("layout/item_home_style_content_featured_shortcut_0", com.telvalix.shrmt.R.layout.item_home_style_content_featured_shortcut);
      sKeys.put("layout/item_home_style_content_featured_view_flipper_0", com.telvalix.shrmt.R.layout.item_home_style_content_featured_view_flipper);
      sKeys.put("layout/item_home_style_content_follow_mine_0", com.telvalix.shrmt.R.layout.item_home_style_content_follow_mine);
      sKeys.put("layout/item_home_style_content_follow_recommend_0", com.telvalix.shrmt.R.layout.item_home_style_content_follow_recommend);
      sKeys.put("layout/item_home_style_content_mine_channel_0", com.telvalix.shrmt.R.layout.item_home_style_content_mine_channel);
      sKeys.put("layout/item_home_style_content_news_banner_0", com.telvalix.shrmt.R.layout.item_home_style_content_news_banner);
      sKeys.put("layout/item_home_style_content_news_shortcut_0", com.telvalix.shrmt.R.layout.item_home_style_content_news_shortcut);
      sKeys.put("layout/item_home_style_content_news_xiaotu_0", com.telvalix.shrmt.R.layout.item_home_style_content_news_xiaotu);
      sKeys.put("layout/item_home_style_content_street_gzh_0", com.telvalix.shrmt.R.layout.item_home_style_content_street_gzh);
      sKeys.put("layout/item_home_style_content_subscribe_1_0", com.telvalix.shrmt.R.layout.item_home_style_content_subscribe_1);
      sKeys.put("layout/item_home_style_content_subscribe_2_0", com.telvalix.shrmt.R.layout.item_home_style_content_subscribe_2);
      sKeys.put("layout/item_home_style_content_subscribe_3_0", com.telvalix.shrmt.R.layout.item_home_style_content_subscribe_3);
      sKeys.put("layout/item_home_style_content_subscribe_datu_0", com.telvalix.shrmt.R.layout.item_home_style_content_subscribe_datu);
      sKeys.put("layout/item_home_style_content_subscribe_duotu_0", com.telvalix.shrmt.R.layout.item_home_style_content_subscribe_duotu);
      sKeys.put("layout/item_home_style_content_subscribe_hint_0", com.telvalix.shrmt.R.layout.item_home_style_content_subscribe_hint);
      // The keys for subscribe_video, subscribe_video_1 and subscribe_video_2 differ only before
      // the final _0. Dropping the inner digit from a tag would therefore select a different
      // layout.
      sKeys.put("layout/item_home_style_content_subscribe_video_0", com.telvalix.shrmt.R.layout.item_home_style_content_subscribe_video);
      sKeys.put("layout/item_home_style_content_subscribe_video_1_0", com.telvalix.shrmt.R.layout.item_home_style_content_subscribe_video_1);
      sKeys.put("layout/item_home_style_content_subscribe_video_2_0", com.telvalix.shrmt.R.layout.item_home_style_content_subscribe_video_2);
      // The key keeps the underscore of wu_tu, so layout/item_home_style_content_subscribe_wutu_0
      // is not found and getLayoutId returns 0 for it.
      sKeys.put("layout/item_home_style_content_subscribe_wu_tu_0", com.telvalix.shrmt.R.layout.item_home_style_content_subscribe_wu_tu);
      sKeys.put("layout/item_home_style_content_subscribe_xiao_tu_0", com.telvalix.shrmt.R.layout.item_home_style_content_subscribe_xiao_tu);
      sKeys.put("layout/item_home_style_content_video_1_0", com.telvalix.shrmt.R.layout.item_home_style_content_video_1);
      sKeys.put("layout/item_home_style_content_video_2_0", com.telvalix.shrmt.R.layout.item_home_style_content_video_2);
      sKeys.put("layout/item_home_style_content_video_comment_0", com.telvalix.shrmt.R.layout.item_home_style_content_video_comment);
      sKeys.put("layout/item_home_style_content_video_full_screen_0", com.telvalix.shrmt.R.layout.item_home_style_content_video_full_screen);
      sKeys.put("layout/item_home_style_content_video_introduction_0", com.telvalix.shrmt.R.layout.item_home_style_content_video_introduction);
      sKeys.put("layout/item_home_style_content_video_like_0", com.telvalix.shrmt.R.layout.item_home_style_content_video_like);
      sKeys.put("layout/item_home_style_detailed_view_flipper_0", com.telvalix.shrmt.R.layout.item_home_style_detailed_view_flipper);
      sKeys.put("layout/item_home_style_recyclerview_featured_1_0", com.telvalix.shrmt.R.layout.item_home_style_recyclerview_featured_1);
      sKeys.put("layout/item_home_style_recyclerview_featured_2_0", com.telvalix.shrmt.R.layout.item_home_style_recyclerview_featured_2);
      sKeys.put("layout/item_home_style_recyclerview_featured_3_0", com.telvalix.shrmt.R.layout.item_home_style_recyclerview_featured_3);
      sKeys.put("layout/item_home_style_recyclerview_featured_4_0", com.telvalix.shrmt.R.layout.item_home_style_recyclerview_featured_4);
      sKeys.put("layout/item_home_style_recyclerview_featured_5_0", com.telvalix.shrmt.R.layout.item_home_style_recyclerview_featured_5);
      sKeys.put("layout/item_home_style_recyclerview_featured_common_1_0", com.telvalix.shrmt.R.layout.item_home_style_recyclerview_featured_common_1);
      sKeys.put("layout/item_home_style_recyclerview_featured_common_2_0", com.telvalix.shrmt.R.layout.item_home_style_recyclerview_featured_common_2);
      sKeys.put("layout/item_home_style_recyclerview_featured_shortcut_0", com.telvalix.shrmt.R.layout.item_home_style_recyclerview_featured_shortcut);
      sKeys.put("layout/item_home_style_recyclerview_news_shortcut_0", com.telvalix.shrmt.R.layout.item_home_style_recyclerview_news_shortcut);
      sKeys.put("layout/item_home_style_recyclerview_subscribe_1_0", com.telvalix.shrmt.R.layout.item_home_style_recyclerview_subscribe_1);
      sKeys.put("layout/item_home_style_recyclerview_subscribe_2_0", com.telvalix.shrmt.R.layout.item_home_style_recyclerview_subscribe_2);
      sKeys.put("layout/item_home_style_recyclerview_subscribe_3_0", com.telvalix.shrmt.R.layout.item_home_style_recyclerview_subscribe_3);
      sKeys.put("layout/item_home_style_recyclerview_video_comment_0", com.telvalix.shrmt.R.layout.item_home_style_recyclerview_video_comment);
      sKeys.put("layout/item_home_style_recyclerview_video_like_0", com.telvalix.shrmt.R.layout.item_home_style_recyclerview_video_like);
      sKeys.put("layout/item_list_content_0", com.telvalix.shrmt.R.layout.item_list_content);
      sKeys.put("layout/item_list_content_title_0", com.telvalix.shrmt.R.layout.item_list_content_title);
      sKeys.put("layout/item_list_head_0", com.telvalix.shrmt.R.layout.item_list_head);
      // layout/item_list_head_item_0 leads to internal id 150, the last id built by
      // internalGetViewDataBinding2.
      sKeys.put("layout/item_list_head_item_0", com.telvalix.shrmt.R.layout.item_list_head_item);
      // layout/item_live_anchor_item_net_0 leads to internal id 151, the first id built by
      // internalGetViewDataBinding3.
      sKeys.put("layout/item_live_anchor_item_net_0", com.telvalix.shrmt.R.layout.item_live_anchor_item_net);
      sKeys.put("layout/item_live_anchor_item_tv_0", com.telvalix.shrmt.R.layout.item_live_anchor_item_tv);
      sKeys.put("layout/item_live_detail_comment_item_comment_0", com.telvalix.shrmt.R.layout.item_live_detail_comment_item_comment);
      sKeys.put("layout/item_live_detail_comment_item_message_0", com.telvalix.shrmt.R.layout.item_live_detail_comment_item_message);
      sKeys.put("layout/item_live_item_mobile_0", com.telvalix.shrmt.R.layout.item_live_item_mobile);
      sKeys.put("layout/item_live_item_net_0", com.telvalix.shrmt.R.layout.item_live_item_net);
      sKeys.put("layout/item_live_item_tv_0", com.telvalix.shrmt.R.layout.item_live_item_tv);
      sKeys.put("layout/item_live_rank_item_0", com.telvalix.shrmt.R.layout.item_live_rank_item);
      sKeys.put("layout/item_mine_style_content_1_0", com.telvalix.shrmt.R.layout.item_mine_style_content_1);
      sKeys.put("layout/item_mine_style_content_2_0", com.telvalix.shrmt.R.layout.item_mine_style_content_2);
      sKeys.put("layout/item_mine_style_content_3_0", com.telvalix.shrmt.R.layout.item_mine_style_content_3);
      sKeys.put("layout/item_mine_style_content_collect_0", com.telvalix.shrmt.R.layout.item_mine_style_content_collect);
      sKeys.put("layout/item_mine_style_content_comment_0", com.telvalix.shrmt.R.layout.item_mine_style_content_comment);
      sKeys.put("layout/item_mine_style_content_datu_1_0", com.telvalix.shrmt.R.layout.item_mine_style_content_datu_1);
      sKeys.put("layout/item_mine_style_content_datu_2_0", com.telvalix.shrmt.R.layout.item_mine_style_content_datu_2);
      sKeys.put("layout/item_mine_style_content_datu_3_0", com.telvalix.shrmt.R.layout.item_mine_style_content_datu_3);
      sKeys.put("layout/item_mine_style_content_duotu_1_0", com.telvalix.shrmt.R.layout.item_mine_style_content_duotu_1);
      sKeys.put("layout/item_mine_style_content_duotu_2_0", com.telvalix.shrmt.R.layout.item_mine_style_content_duotu_2);
      sKeys.put("layout/item_mine_style_content_history_0", com.telvalix.shrmt.R.layout.item_mine_style_content_history);
      sKeys.put("layout/item_mine_style_content_integral_0", com.telvalix.shrmt.R.layout.item_mine_style_content_integral);
      sKeys.put("layout/item_mine_style_content_msg_0", com.telvalix.shrmt.R.layout.item_mine_style_content_msg);
      sKeys.put("layout/item_mine_style_content_release_0", com.telvalix.shrmt.R.layout.item_mine_style_content_release);
      sKeys.put("layout/item_mine_style_content_video_1_0", com.telvalix.shrmt.R.layout.item_mine_style_content_video_1);
      sKeys.put("layout/item_mine_style_content_video_2_0", com.telvalix.shrmt.R.layout.item_mine_style_content_video_2);
      sKeys.put("layout/item_mine_style_content_video_3_0", com.telvalix.shrmt.R.layout.item_mine_style_content_video_3);
      sKeys.put("layout/item_mine_style_content_wu_tu_0", com.telvalix.shrmt.R.layout.item_mine_style_content_wu_tu);
      sKeys.put("layout/item_mine_style_content_xiaotu_0", com.telvalix.shrmt.R.layout.item_mine_style_content_xiaotu);
      sKeys.put("layout/item_mine_style_recyclerview_1_0", com.telvalix.shrmt.R.layout.item_mine_style_recyclerview_1);
      // layout/item_recyclerview_style_4_0 gives R.layout.item_recyclerview_style_4, which
      // getDataBinder turns into internal id 179 and group 3.
      sKeys.put("layout/item_recyclerview_style_4_0", com.telvalix.shrmt.R.layout.item_recyclerview_style_4);
      sKeys.put("layout/item_search_history_item_0", com.telvalix.shrmt.R.layout.item_search_history_item);
      sKeys.put("layout/item_search_hot_item_0", com.telvalix.shrmt.R.layout.item_search_hot_item);
      sKeys.put("layout/item_search_style_content_common_wutu_0", com.telvalix.shrmt.R.layout.item_search_style_content_common_wutu);
      sKeys.put("layout/item_topic_child_content_0", com.telvalix.shrmt.R.layout.item_topic_child_content);
      sKeys.put("layout/item_topic_comment_0", com.telvalix.shrmt.R.layout.item_topic_comment);
      sKeys.put("layout/item_topic_content_0", com.telvalix.shrmt.R.layout.item_topic_content);
      sKeys.put("layout/item_topic_head_0", com.telvalix.shrmt.R.layout.item_topic_head);
      sKeys.put("layout/item_topic_head_pic_0", com.telvalix.shrmt.R.layout.item_topic_head_pic);
      sKeys.put("layout/item_topic_head_text_0", com.telvalix.shrmt.R.layout.item_topic_head_text);
      // This is the last entry. The map holds the same 189 layouts as INTERNAL_LAYOUT_ID_LOOKUP,
      // so a layout id found through any of these tags is also recognised by getDataBinder.
      sKeys.put("layout/item_tv_content_3_0", com.telvalix.shrmt.R.layout.item_tv_content_3);
    }
  }
}
