package com.brinevo.glw;

public final class R {
    public static final class attr {
        /** <p>Must be a color value, in form of "#rgb", "#argb", "#rrggbb", or "#aarrggbb".	
<p>Must be a reference to another resource, in the form "@[+][package:]type/name" or to a theme attribute in the form "?[package:][type/]name".	
<p>This may also be a reference to a resource (in the form
"@[package:]type:name") or theme attribute (in the form
"?[package:][type/]name") containing a value of this type.
         */
        public static final int border_inside_color=0x7f01000d;
        /** <p>Must be a color value, in form of "#rgb", "#argb", "#rrggbb", or "#aarrggbb".	
<p>Must be a reference to another resource, in the form "@[+][package:]type/name" or to a theme attribute in the form "?[package:][type/]name".	
<p>This may also be a reference to a resource (in the form
"@[package:]type:name") or theme attribute (in the form
"?[package:][type/]name") containing a value of this type.
         */
        public static final int border_outside_color=0x7f01000e;
        /** 边框粗细
         */
        public static final int border_thickness=0x7f01000c;
        public static final int pstsDividerColor=0x7f010002;
        /** tab的上下padding
         */
        public static final int pstsDividerPadding=0x7f010005;
        /** 当前tab指示线颜色
         */
        public static final int pstsIndicatorColor=0x7f010000;
        /** 指示线的高度
         */
        public static final int pstsIndicatorHeight=0x7f010003;
        /** maximum width tab can expand
         */
        public static final int pstsMaxIndicatorTabWidthRate=0x7f01000a;
        /** 当前tab不居中后的左右偏移距离
         */
        public static final int pstsScrollOffset=0x7f010007;
        public static final int pstsTabBackground=0x7f010008;
        /** tab的左右padding
         */
        public static final int pstsTabPaddingLeftRight=0x7f010006;
        /** enable expand when tab width smaller than parent
         */
        public static final int pstsShouldExpand = 0x7f010009;
        public static final int pstsTextAllCaps = 0x7f01000b;
        /** 底线的颜色
         */
        public static final int pstsUnderlineColor=0x7f010001;
        /** 底线的高度
         */
        public static final int pstsUnderlineHeight=0x7f010004;
    }
    public static final class color {
        public static final int A1=0x7f060028;
        public static final int B3=0x7f060035;
        public static final int B7=0x7f060036;
        public static final int Background=0x7f06001c;
        public static final int Black=0x7f06001a;
        public static final int Blue=0x7f060006;
        public static final int Brown=0x7f060014;
        public static final int C0=0x7f06001e;
        public static final int C3=0x7f06001f;
        public static final int C3d=0x7f060030;
        public static final int C4=0x7f060020;
        public static final int C6=0x7f060025;
        public static final int C61=0x7f060031;
        public static final int C62=0x7f060032;
        public static final int C7=0x7f060026;
        public static final int C8=0x7f060027;
        public static final int C9=0x7f060021;
        public static final int Cc=0x7f060023;
        public static final int Cc0=0x7f060033;
        public static final int Cd=0x7f060022;
        public static final int Ce=0x7f060024;
        public static final int ChoiceColor=0x7f06003f;
        public static final int Cyan=0x7f06000a;
        public static final int DarkBlue=0x7f060007;
        public static final int DarkGray=0x7f060018;
        public static final int DarkGreen=0x7f06000d;
        public static final int DarkRed=0x7f060015;
        public static final int DeepPink=0x7f060004;
        public static final int E9=0x7f060029;
        public static final int Ec=0x7f060034;
        public static final int EmptyList=0x7f06001d;
        public static final int F3=0x7f06002a;
        public static final int F4=0x7f06002b;
        public static final int F5=0x7f06002c;
        public static final int F7=0x7f06002d;
        public static final int F8=0x7f06002e;
        public static final int F9=0x7f06002f;
        public static final int Gold=0x7f060011;
        public static final int Gray=0x7f060019;
        public static final int Green=0x7f06000c;
        public static final int Khaki=0x7f060010;
        public static final int LightBLue=0x7f060009;
        public static final int LightGreen=0x7f06000b;
        public static final int LightGrey=0x7f060017;
        public static final int LightPink=0x7f060002;
        public static final int LightYellow=0x7f06000e;
        public static final int Navy=0x7f060008;
        public static final int Orange=0x7f060012;
        public static final int Pink=0x7f060003;
        public static final int Price=0x7f06001b;
        public static final int Purple=0x7f060005;
        public static final int Red=0x7f060013;
        public static final int White=0x7f060016;
        public static final int Yellow=0x7f06000f;
        public static final int back_color_click=0x7f060046;
        public static final int back_color_noclick=0x7f060045;
        public static final int background_tab_pressed=0x7f060000;
        public static final int normal=0x7f060001;
        public static final int possible_result_points=0x7f06003c;
        public static final int province_line_border=0x7f06003d;
        public static final int result_view=0x7f06003b;
        public static final int sliding_tab_color=0x7f060057;
        public static final int tab_menua=0x7f060055;
        public static final int tab_menub=0x7f060054;
        public static final int top_color=0x7f060042;
        public static final int transparent=0x7f060037;
        public static final int viewfinder_frame=0x7f060038;
        public static final int viewfinder_laser=0x7f060039;
        public static final int viewfinder_mask=0x7f06003a;
        public static final int window_btn=0x7f06003e;
        public static final int c1=0x7f060047;
        public static final int c2=0x7f060048;
        public static final int c3=0x7f060049;
        public static final int c4=0x7f06004a;
        public static final int c5=0x7f06004b;
        public static final int c6=0x7f06004c;
        public static final int c7=0x7f06004d;
        public static final int c8=0x7f06004e;
        public static final int c9=0x7f06004f;
        public static final int c10=0x7f060050;
        public static final int c11=0x7f060051;
        public static final int bg=0x7f060052;
        public static final int bg2=0x7f060053;
        public static final int gray_bg=0x7f060040;
        public static final int gray_dark_bg=0x7f060041;
        public static final int topbar_btn_text_color=0x7f060044;
        public static final int image_checked_bg=0x7f060043;
        public static final int menu_tab=0x7f060056;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
        public static final int normal=0x7f070002;
        public static final int title_size=0x7f070003;
        public static final int subtitle_text_size=0x7f070004;
        public static final int s1=0x7f070005;
        public static final int d1=0x7f070006;
    }
    public static final class drawable {
        public static final int add=0x7f020000;
        public static final int arrow_down=0x7f020001;
        public static final int arrow_right=0x7f020002;
        public static final int back=0x7f020003;
        public static final int back_arrow=0x7f020004;
        public static final int back_arrow_press=0x7f020005;
        public static final int background_tab=0x7f020006;
        public static final int balance=0x7f020007;
        public static final int bank=0x7f020008;
        public static final int btn1=0x7f020009;
        public static final int btn2=0x7f02000a;
        public static final int btn3=0x7f02000b;
        public static final int btn4=0x7f02000c;
        public static final int btn5=0x7f02000d;
        public static final int cancel=0x7f02000e;
        public static final int checkbox_checked=0x7f02000f;
        public static final int checkbox_normal=0x7f020010;
        public static final int checked=0x7f020011;
        public static final int checked2=0x7f020012;
        public static final int clear=0x7f020013;
        public static final int code=0x7f020014;
        public static final int confirma=0x7f020015;
        public static final int confirmb=0x7f020016;
        public static final int empty_photo=0x7f020017;
        public static final int group=0x7f020018;
        public static final int header=0x7f020019;
        public static final int header_btn=0x7f02001a;
        public static final int hint_alert=0x7f02001b;
        public static final int hint_question=0x7f02001c;
        public static final int hint_smile=0x7f02001d;
        public static final int hint_success=0x7f02001e;
        public static final int hint_wrong=0x7f02001f;
        public static final int home_tab=0x7f020020;
        public static final int homea=0x7f020021;
        public static final int homeb=0x7f020022;
        public static final int hot_tab=0x7f020023;
        public static final int hota=0x7f020024;
        public static final int hotb=0x7f020025;
        public static final int ic_launcher=0x7f020026;
        public static final int icon1=0x7f020027;
        public static final int icon2=0x7f020028;
        public static final int icon_quan=0x7f020029;
        public static final int input_bg=0x7f02002a;
        public static final int limit=0x7f02002b;
        public static final int line=0x7f02002c;
        public static final int line1=0x7f02002d;
        public static final int line2=0x7f02002e;
        public static final int line_bg=0x7f02002f;
        public static final int logo=0x7f020030;
        public static final int logo2=0x7f020031;
        public static final int menu_bg=0x7f020032;
        public static final int menu_bga=0x7f020033;
        public static final int message_bottom=0x7f020034;
        public static final int message_mid=0x7f020035;
        public static final int message_top=0x7f020036;
        public static final int my=0x7f020037;
        public static final int my1=0x7f020038;
        public static final int my2=0x7f020039;
        public static final int my3=0x7f02003a;
        public static final int my4=0x7f02003b;
        public static final int my5=0x7f02003c;
        public static final int my6=0x7f02003d;
        public static final int my7=0x7f02003e;
        public static final int my_tab=0x7f02003f;
        public static final int mya=0x7f020040;
        public static final int myb=0x7f020041;
        public static final int near=0x7f020042;
        public static final int near_tab=0x7f020043;
        public static final int neara=0x7f020044;
        public static final int nearb=0x7f020045;
        public static final int ok=0x7f020046;
        public static final int page=0x7f020047;
        public static final int page_indicator=0x7f020048;
        public static final int page_indicator_focused=0x7f020049;
        public static final int page_now=0x7f02004a;
        public static final int position=0x7f02004b;
        public static final int qiuquan_bg=0x7f02004c;
        public static final int quote=0x7f02004d;
        public static final int ratea=0x7f02004e;
        public static final int rateb=0x7f02004f;
        public static final int ratec=0x7f020050;
        public static final int rect1=0x7f020051;
        public static final int rect2=0x7f020052;
        public static final int reserve=0x7f020053;
        public static final int right=0x7f020054;
        public static final int run=0x7f020055;
        public static final int run1=0x7f020056;
        public static final int runa=0x7f020057;
        public static final int running=0x7f020058;
        public static final int seach=0x7f020059;
        public static final int search_bg=0x7f02005a;
        public static final int selector_checkbox=0x7f02005b;
        public static final int shadow1=0x7f02005c;
        public static final int share=0x7f02005d;
        public static final int statusa=0x7f02005e;
        public static final int statusb=0x7f02005f;
        public static final int subtract=0x7f020060;
        public static final int sum_bg=0x7f020061;
        public static final int temp80_80=0x7f020062;
        public static final int time=0x7f020063;
        public static final int vertical=0x7f020064;
        public static final int weixin=0x7f020065;
        public static final int welcome1=0x7f020066;
        public static final int welcome2=0x7f020067;
        public static final int welcome3=0x7f020068;
        public static final int wheel_bg=0x7f020069;
        public static final int wheel_val=0x7f02006a;
        public static final int window_bg=0x7f02006b;
        public static final int window_btn1=0x7f02006c;
        public static final int window_btn2=0x7f02006d;
        public static final int wsy=0x7f02006e;
        public static final int xianjinquan_bg=0x7f02006f;
        public static final int xlistview_arrow=0x7f020070;
        public static final int xlistview_arrow2=0x7f020071;
        public static final int ygq=0x7f020072;
        public static final int ysy=0x7f020073;
    }
    public static final class id {
        public static final int adGroup=0x7f080083;
        public static final int adView=0x7f080084;
        public static final int addressRight=0x7f080061;
        public static final int auto_focus=0x7f080026;
        public static final int bAdd=0x7f080043;
        public static final int bBook=0x7f08006d;
        public static final int bCancel=0x7f08000e;
        public static final int bContact=0x7f080080;
        public static final int bHome=0x7f08006c;
        public static final int bLogin=0x7f0800d6;
        public static final int bNext=0x7f080091;
        public static final int bOk=0x7f08000d;
        public static final int bOrderHoliday=0x7f0800a9;
        public static final int bOrderLimit=0x7f0800ad;
        public static final int bOrderNormal=0x7f0800a4;
        public static final int bRate=0x7f08010a;
        public static final int bRefund=0x7f080111;
        public static final int bReg=0x7f0800d5;
        public static final int bStart=0x7f08012a;
        public static final int bSuggestion=0x7f080119;
        public static final int bValidateCode=0x7f080093;
        public static final int back=0x7f080013;
        public static final int bmapView=0x7f0800d7;
        public static final int cSelect=0x7f0800fc;
        public static final int center_text=0x7f080016;
        public static final int day=0x7f08012e;
        public static final int decode=0x7f080027;
        public static final int decode_failed=0x7f080028;
        public static final int decode_succeeded=0x7f080029;
        public static final int eCourse=0x7f0800fd;
        public static final int eInviteCode=0x7f080113;
        public static final int eMoney=0x7f080081;
        public static final int eNames=0x7f080079;
        public static final int eNo=0x7f080044;
        public static final int ePhone=0x7f08007a;
        public static final int ePrice=0x7f080101;
        public static final int ePwd=0x7f080095;
        public static final int ePwd2=0x7f080112;
        public static final int eRemark=0x7f08007b;
        public static final int eSuggestion=0x7f080109;
        public static final int eValidateCode=0x7f080094;
        public static final int encode_failed=0x7f08002a;
        public static final int encode_succeeded=0x7f08002b;
        public static final int header=0x7f080034;
        public static final int iAbout=0x7f0800ea;
        public static final int iAccount=0x7f0800e0;
        public static final int iAccountRight=0x7f0800e1;
        public static final int iAddress=0x7f08005f;
        public static final int iBank=0x7f0800f0;
        public static final int iBankCheck=0x7f0800f1;
        public static final int iCashTicket=0x7f0800e3;
        public static final int iCashTicketRight=0x7f0800e4;
        public static final int iCode=0x7f080125;
        public static final int iComment=0x7f0800e7;
        public static final int iCommentRight=0x7f0800e8;
        public static final int iConsume=0x7f0800d9;
        public static final int iConsumeRight=0x7f0800da;
        public static final int iDown=0x7f080087;
        public static final int iEmpty=0x7f080005;
        public static final int iHead=0x7f080011;
        public static final int iImage=0x7f080042;
        public static final int iImage1=0x7f0800c8;
        public static final int iImage2=0x7f0800ce;
        public static final int iLimitTime=0x7f0800b2;
        public static final int iOrderRight=0x7f080123;
        public static final int iPhone=0x7f080063;
        public static final int iPhoto=0x7f0800fb;
        public static final int iRate1=0x7f0800b3;
        public static final int iRate2=0x7f0800b4;
        public static final int iRate3=0x7f0800b5;
        public static final int iRate4=0x7f0800b6;
        public static final int iRate5=0x7f0800b7;
        public static final int iReserve=0x7f0800b8;
        public static final int iReserveImage=0x7f08008d;
        public static final int iRight=0x7f08006e;
        public static final int iSearch=0x7f0800c5;
        public static final int iSec=0x7f080099;
        public static final int iStatus=0x7f080047;
        public static final int iTicket=0x7f0800dc;
        public static final int iTicketRight=0x7f0800dd;
        public static final int iTimeRight=0x7f080075;
        public static final int iWx=0x7f0800f3;
        public static final int iWxCheck=0x7f0800f4;
        public static final int lAbout=0x7f0800e9;
        public static final int lAccount=0x7f0800df;
        public static final int lAd=0x7f080082;
        public static final int lAddress=0x7f08005e;
        public static final int lAllGroup=0x7f08008e;
        public static final int lAllLimit=0x7f08008a;
        public static final int lBalance=0x7f080038;
        public static final int lBank=0x7f0800ef;
        public static final int lBook=0x7f080122;
        public static final int lCancel=0x7f08005c;
        public static final int lCash=0x7f08010c;
        public static final int lCashPay=0x7f080117;
        public static final int lCashTicket=0x7f0800e2;
        public static final int lChoice1=0x7f080048;
        public static final int lChoice10=0x7f08005a;
        public static final int lChoice2=0x7f08004a;
        public static final int lChoice3=0x7f08004c;
        public static final int lChoice4=0x7f08004e;
        public static final int lChoice5=0x7f080050;
        public static final int lChoice6=0x7f080052;
        public static final int lChoice7=0x7f080054;
        public static final int lChoice8=0x7f080056;
        public static final int lChoice9=0x7f080058;
        public static final int lClub=0x7f08007c;
        public static final int lConsume=0x7f0800d8;
        public static final int lContainer=0x7f0800f5;
        public static final int lDate=0x7f080070;
        public static final int lDate2=0x7f080072;
        public static final int lEmpty=0x7f080004;
        public static final int lGroup=0x7f080085;
        public static final int lHoliday=0x7f0800a5;
        public static final int lIcon=0x7f0800ae;
        public static final int lInput=0x7f08008f;
        public static final int lLimit=0x7f080088;
        public static final int lLimit1=0x7f0800c7;
        public static final int lLimit2=0x7f0800cd;
        public static final int lLimitItem=0x7f0800c6;
        public static final int lLine=0x7f08003a;
        public static final int lLine2=0x7f08011e;
        public static final int lList=0x7f080045;
        public static final int lNear=0x7f080086;
        public static final int lNo=0x7f08006b;
        public static final int lNo2=0x7f08011b;
        public static final int lNormal=0x7f0800a0;
        public static final int lOnline=0x7f0800ed;
        public static final int lPatient=0x7f0800f7;
        public static final int lPhone=0x7f080062;
        public static final int lQuote=0x7f080089;
        public static final int lReg=0x7f080090;
        public static final int lReserve=0x7f08008c;
        public static final int lSec=0x7f08009c;
        public static final int lSuggestion=0x7f0800e6;
        public static final int lTicket=0x7f0800db;
        public static final int lTime=0x7f080074;
        public static final int lToLimit=0x7f080096;
        public static final int lToSec=0x7f080098;
        public static final int lType=0x7f0800fe;
        public static final int lValidateCode=0x7f080114;
        public static final int lWx=0x7f0800f2;
        public static final int launch_product_query=0x7f08002c;
        public static final int left=0x7f080001;
        public static final int linearLayout1=0x7f080041;
        public static final int list=0x7f080003;
        public static final int listFooter=0x7f080007;
        public static final int ll_comm_topbar=0x7f080065;
        public static final int loadMore=0x7f080015;
        public static final int main_radio=0x7f0800bf;
        public static final int message=0x7f08000b;
        public static final int messageDialog=0x7f08000c;
        public static final int message_dialog=0x7f08000a;
        public static final int month=0x7f08012d;
        public static final int msg_title=0x7f0800bd;
        public static final int network_connection_msg=0x7f080018;
        public static final int pLimit=0x7f08008b;
        public static final int page0=0x7f080127;
        public static final int page1=0x7f080128;
        public static final int page2=0x7f080129;
        public static final int pager=0x7f080121;
        public static final int photo_wall_grid=0x7f0800fa;
        public static final int preview_view=0x7f08003f;
        public static final int quit=0x7f08002d;
        public static final int rHome=0x7f0800c0;
        public static final int rHot=0x7f0800c2;
        public static final int rMy=0x7f0800c3;
        public static final int rNear=0x7f0800c1;
        public static final int rate1=0x7f080103;
        public static final int rate2=0x7f080104;
        public static final int rate3=0x7f080105;
        public static final int rate4=0x7f080106;
        public static final int rate5=0x7f080107;
        public static final int rateLabel=0x7f080102;
        public static final int refresh=0x7f080014;
        public static final int relativeLayout1=0x7f0800bc;
        public static final int restart_preview=0x7f08002e;
        public static final int return_scan_result=0x7f08002f;
        public static final int right=0x7f080002;
        public static final int running=0x7f080017;
        public static final int search_book_contents_failed=0x7f080030;
        public static final int search_book_contents_succeeded=0x7f080031;
        public static final int select_img_gridView_img=0x7f0800f8;
        public static final int select_img_gridView_path=0x7f0800f9;
        public static final int select_img_listView=0x7f0800f6;
        public static final int simple_item=0x7f080008;
        public static final int tAd=0x7f0800d3;
        public static final int tAdd=0x7f080077;
        public static final int tAddress=0x7f080060;
        public static final int tAmount=0x7f08003d;
        public static final int tBalance=0x7f080039;
        public static final int tBalancePay=0x7f0800ec;
        public static final int tBook=0x7f080124;
        public static final int tBuy=0x7f0800cc;
        public static final int tBuy2=0x7f0800d2;
        public static final int tCancel=0x7f08005d;
        public static final int tCash=0x7f08010d;
        public static final int tCashPay=0x7f080118;
        public static final int tChoice1=0x7f080049;
        public static final int tChoice10=0x7f08005b;
        public static final int tChoice2=0x7f08004b;
        public static final int tChoice3=0x7f08004d;
        public static final int tChoice4=0x7f08004f;
        public static final int tChoice5=0x7f080051;
        public static final int tChoice6=0x7f080053;
        public static final int tChoice7=0x7f080055;
        public static final int tChoice8=0x7f080057;
        public static final int tChoice9=0x7f080059;
        public static final int tCity=0x7f0800c4;
        public static final int tClub1=0x7f0800ca;
        public static final int tClub2=0x7f0800d0;
        public static final int tConsumeHint=0x7f0800b0;
        public static final int tConsumeRemark=0x7f08007e;
        public static final int tCourseName=0x7f080069;
        public static final int tDate=0x7f08003c;
        public static final int tDate2=0x7f080073;
        public static final int tDistance=0x7f0800ba;
        public static final int tEmpty=0x7f080006;
        public static final int tEndDate1=0x7f0800c9;
        public static final int tEndDate2=0x7f0800cf;
        public static final int tExpireDate=0x7f080046;
        public static final int tFeature=0x7f0800b9;
        public static final int tHolidayLabel=0x7f0800a6;
        public static final int tHolidayOldPrice=0x7f0800a8;
        public static final int tHolidayPrice=0x7f0800a7;
        public static final int tHour=0x7f08009d;
        public static final int tIntro=0x7f080035;
        public static final int tLimitLabel=0x7f0800aa;
        public static final int tLimitOldPrice=0x7f0800ac;
        public static final int tLimitPrice=0x7f0800ab;
        public static final int tLimitTime=0x7f0800b1;
        public static final int tMin=0x7f08009e;
        public static final int tMsg=0x7f08000f;
        public static final int tName=0x7f080012;
        public static final int tNames=0x7f08007d;
        public static final int tNo=0x7f08010e;
        public static final int tNo2=0x7f08011d;
        public static final int tNoLabel=0x7f08011a;
        public static final int tNoLabel2=0x7f08011c;
        public static final int tNormalLabel=0x7f0800a1;
        public static final int tNormalOldPrice=0x7f0800a3;
        public static final int tNormalPrice=0x7f0800a2;
        public static final int tNum=0x7f08006a;
        public static final int tOk=0x7f08012b;
        public static final int tOld=0x7f0800d4;
        public static final int tOnlinePay=0x7f0800ee;
        public static final int tPay=0x7f08010f;
        public static final int tPenalty=0x7f0800eb;
        public static final int tPhone=0x7f080036;
        public static final int tPrice=0x7f0800bb;
        public static final int tPrice1=0x7f0800cb;
        public static final int tPrice2=0x7f0800d1;
        public static final int tRate=0x7f080108;
        public static final int tRefund=0x7f080110;
        public static final int tRemindar=0x7f08003e;
        public static final int tReminderLabel=0x7f080071;
        public static final int tSec=0x7f08009f;
        public static final int tSecPrice=0x7f08009b;
        public static final int tSecType=0x7f08009a;
        public static final int tSold=0x7f0800af;
        public static final int tStatus=0x7f08006f;
        public static final int tSubtract=0x7f080078;
        public static final int tSummary=0x7f080126;
        public static final int tTerm=0x7f080115;
        public static final int tText=0x7f080009;
        public static final int tTicket=0x7f080116;
        public static final int tTicketCount=0x7f0800de;
        public static final int tTid=0x7f08007f;
        public static final int tTime=0x7f080076;
        public static final int tTitle=0x7f080010;
        public static final int tToLimit=0x7f080097;
        public static final int tTotal=0x7f08010b;
        public static final int tType=0x7f08003b;
        public static final int tType1=0x7f0800ff;
        public static final int tType2=0x7f080100;
        public static final int tUserCashTicketCount=0x7f0800e5;
        public static final int tValidateCode=0x7f080092;
        public static final int tWeb=0x7f080037;
        public static final int tabs=0x7f080120;
        public static final int tag1=0x7f080032;
        public static final int tag2=0x7f080033;
        public static final int tfacility=0x7f080064;
        public static final int title=0x7f080000;
        public static final int topbar_left_btn=0x7f080066;
        public static final int topbar_right_btn=0x7f080068;
        public static final int topbar_title_tv=0x7f080067;
        public static final int tv_wb=0x7f0800be;
        public static final int viewfinder_view=0x7f080040;
        public static final int wTime=0x7f08012f;
        public static final int web=0x7f08011f;
        public static final int wheels=0x7f080130;
        public static final int xlistview_footer_content=0x7f08001c;
        public static final int xlistview_footer_hint_normal=0x7f08001b;
        public static final int xlistview_footer_hint_ready=0x7f08001a;
        public static final int xlistview_footer_hint_textview=0x7f08001e;
        public static final int xlistview_footer_progressbar=0x7f08001d;
        public static final int xlistview_header_arrow=0x7f08001f;
        public static final int xlistview_header_content=0x7f080019;
        public static final int xlistview_header_hint_loading=0x7f080025;
        public static final int xlistview_header_hint_normal=0x7f080023;
        public static final int xlistview_header_hint_ready=0x7f080024;
        public static final int xlistview_header_hint_textview=0x7f080020;
        public static final int xlistview_header_progressbar=0x7f080021;
        public static final int xlistview_header_text=0x7f080131;
        public static final int xlistview_header_time=0x7f080022;
        public static final int year=0x7f08012c;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int account=0x7f030001;
        public static final int account_item=0x7f030002;
        public static final int activity_capture=0x7f030003;
        public static final int ad_view=0x7f030004;
        public static final int alert_window=0x7f030005;
        public static final int cash=0x7f030006;
        public static final int cash_item=0x7f030007;
        public static final int choice_window=0x7f030008;
        public static final int club=0x7f030009;
        public static final int comm_topbar_ll=0x7f03000a;
        public static final int complete=0x7f03000b;
        public static final int comsume_item=0x7f03000c;
        public static final int confirm_window=0x7f03000d;
        public static final int consume=0x7f03000e;
        public static final int consume_detail=0x7f03000f;
        public static final int deposit=0x7f030010;
        public static final int first=0x7f030011;
        public static final int forget1=0x7f030012;
        public static final int forget2=0x7f030013;
        public static final int group=0x7f030014;
        public static final int group_detail=0x7f030015;
        public static final int group_item=0x7f030016;
        public static final int header=0x7f030017;
        public static final int hint_window=0x7f030018;
        public static final int home=0x7f030019;
        public static final int home_header=0x7f03001a;
        public static final int home_limit_item=0x7f03001b;
        public static final int limit_item=0x7f03001c;
        public static final int login=0x7f03001d;
        public static final int map=0x7f03001e;
        public static final int message_window=0x7f03001f;
        public static final int my=0x7f030020;
        public static final int myconsume=0x7f030021;
        public static final int normal_list=0x7f030022;
        public static final int pay_result=0x7f030023;
        public static final int penalty=0x7f030024;
        public static final int photo_album=0x7f030025;
        public static final int photo_album_lv_item=0x7f030026;
        public static final int photo_wall=0x7f030027;
        public static final int photo_wall_item=0x7f030028;
        public static final int quote=0x7f030029;
        public static final int rate=0x7f03002a;
        public static final int refund=0x7f03002b;
        public static final int reg=0x7f03002c;
        public static final int simple_itemk=0x7f03002d;
        public static final int simple_list=0x7f03002e;
        public static final int submit=0x7f03002f;
        public static final int suggestion=0x7f030030;
        public static final int template=0x7f030031;
        public static final int terms=0x7f030032;
        public static final int test=0x7f030033;
        public static final int ticket=0x7f030034;
        public static final int ticket_code=0x7f030035;
        public static final int ticket_frag=0x7f030036;
        public static final int ticket_item=0x7f030037;
        public static final int trade=0x7f030038;
        public static final int trade_item=0x7f030039;
        public static final int welcome=0x7f03003a;
        public static final int welcome1=0x7f03003b;
        public static final int welcome2=0x7f03003c;
        public static final int welcome3=0x7f03003d;
        public static final int wheel_date_picker=0x7f03003e;
        public static final int wheel_time=0x7f03003f;
        public static final int wheel_window=0x7f030040;
        public static final int xlistview_footer=0x7f030041;
        public static final int xlistview_header=0x7f030042;
    }
    public static final class string {
        public static final int action_settings=0x7f040001;
        public static final int app_name=0x7f040000;
        public static final int hello_world=0x7f040002;
        public static final int latest_image=0x7f04000b;
        public static final int main_back=0x7f04000f;
        public static final int main_cancel=0x7f04000e;
        public static final int main_confirm=0x7f04000d;
        public static final int photo_album=0x7f04000c;
        public static final int scan_text=0x7f040010;
        public static final int select_album=0x7f040009;
        public static final int select_image=0x7f04000a;
        public static final int xlistview_footer_hint_normal=0x7f040007;
        public static final int xlistview_footer_hint_ready=0x7f040008;
        public static final int xlistview_header_hint_loading=0x7f040005;
        public static final int xlistview_header_hint_normal=0x7f040003;
        public static final int xlistview_header_hint_ready=0x7f040004;
        public static final int xlistview_header_last_time=0x7f040006;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
        public static final int Theme_CustomDialog=0x7f050010;
        public static final int button=0x7f050003;
        public static final int edit=0x7f050002;
        public static final int home_tab=0x7f050008;
        public static final int image=0x7f05000f;
        public static final int line=0x7f05000b;
        public static final int line1=0x7f050004;
        public static final int line2=0x7f050005;
        public static final int line3=0x7f050006;
        public static final int line_wrap=0x7f05000d;
        public static final int linear=0x7f050009;
        public static final int list=0x7f05000e;
        public static final int right=0x7f050007;
        public static final int running=0x7f050011;
        public static final int text=0x7f05000a;
        public static final int vert_line=0x7f05000c;
    }
    public static final class styleable {
        /** Attributes that can be used with a YfSlidingTab.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #YfSlidingTab_android_textColor com.brinevo.glw:android_textColor}</code></td><td></td></tr>
       <tr><td><code>{@link #YfSlidingTab_pstsDividerColor com.brinevo.glw:pstsDividerColor}</code></td><td></td></tr>
       <tr><td><code>{@link #YfSlidingTab_pstsDividerPadding com.brinevo.glw:pstsDividerPadding}</code></td><td>tab的上下padding
</td></tr>
       <tr><td><code>{@link #YfSlidingTab_pstsIndicatorColor com.brinevo.glw:pstsIndicatorColor}</code></td><td>当前tab指示线颜色
</td></tr>
       <tr><td><code>{@link #YfSlidingTab_pstsIndicatorHeight com.brinevo.glw:pstsIndicatorHeight}</code></td><td>指示线的高度
</td></tr>
       <tr><td><code>{@link #YfSlidingTab_pstsMaxIndicatorTabWidthRate com.brinevo.glw:pstsMaxIndicatorTabWidthRate}</code></td><td>maximum width tab can expand.
</td></tr>
       <tr><td><code>{@link #YfSlidingTab_pstsScrollOffset com.brinevo.glw:pstsScrollOffset}</code></td><td>当前tab不居中后的左右偏移距离
</td></tr>
       <tr><td><code>{@link #YfSlidingTab_pstsShouldExpand com.brinevo.glw:pstsShouldExpand}</code></td><td>enable expand when tab width smaller than parent.
</td></tr>
       <tr><td><code>{@link #YfSlidingTab_pstsTabBackground com.brinevo.glw:pstsTabBackground}</code></td><td></td></tr>
       <tr><td><code>{@link #YfSlidingTab_pstsTabPaddingLeftRight com.brinevo.glw:pstsTabPaddingLeftRight}</code></td><td>tab的左右padding
</td></tr>
       <tr><td><code>{@link #YfSlidingTab_pstsTextAllCaps com.brinevo.glw:pstsTextAllCaps}</code></td><td></td></tr>
       <tr><td><code>{@link #YfSlidingTab_pstsUnderlineColor com.brinevo.glw:pstsUnderlineColor}</code></td><td>底线的颜色
</td></tr>
       <tr><td><code>{@link #YfSlidingTab_pstsUnderlineHeight com.brinevo.glw:pstsUnderlineHeight}</code></td><td>底线的高度
</td></tr>
       </table>
       @see #YfSlidingTab_android_textColor
       @see #YfSlidingTab_pstsDividerColor
       @see #YfSlidingTab_pstsDividerPadding
       @see #YfSlidingTab_pstsIndicatorColor
       @see #YfSlidingTab_pstsIndicatorHeight
       @see #YfSlidingTab_pstsMaxIndicatorTabWidthRate
       @see #YfSlidingTab_pstsScrollOffset
       @see #YfSlidingTab_pstsShouldExpand
       @see #YfSlidingTab_pstsTabBackground
       @see #YfSlidingTab_pstsTabPaddingLeftRight
       @see #YfSlidingTab_pstsTextAllCaps
       @see #YfSlidingTab_pstsUnderlineColor
       @see #YfSlidingTab_pstsUnderlineHeight
     */
        public static final int[] YfSlidingTab={
                0x01010098, 0x7f010000, 0x7f010001, 0x7f010002,
                0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
                0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a,
                0x7f01000b
        };
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#textColor}
         * attribute's value can be found in the {@link #YfSlidingTab} array.
         *
         *
         * <p>必须是一个颜色,表单为'#RGB', '#ARGB', '#RRGGBB', or '#AARRGGBB'
         * <p>必须是一个到其他资源的引用,表单为'@[+][package:]type/name' 或者主题属性'?[package:][type/]name'.
         * <p>此处也可以被引用到其他包含该属性的资源
         */
        public static final int YfSlidingTab_android_textColor=0;
        /**
         * <p>This symbol is the offset where the {@link com.brinevo.glw.R.attr#pstsDividerColor}
         * attribute's value can be found in the {@link #YfSlidingTab} array.
         *
         *
         * <p>必须是一个颜色,表单为'#RGB', '#ARGB', '#RRGGBB', or '#AARRGGBB'
         * <p>必须是一个到其他资源的引用,表单为'@[+][package:]type/name' 或者主题属性'?[package:][type/]name'.
         * <p>此处也可以被引用到其他包含该属性的资源
         */
        public static final int YfSlidingTab_pstsDividerColor=3;
        /**
         * <p>This symbol is the offset where the {@link com.brinevo.glw.R.attr#pstsDividerPadding}
         * attribute's value can be found in the {@link #YfSlidingTab} array.
         */
        public static final int YfSlidingTab_pstsDividerPadding=6;
        /**
         * <p>This symbol is the offset where the {@link com.brinevo.glw.R.attr#pstsIndicatorColor}
         * attribute's value can be found in the {@link #YfSlidingTab} array.
         *
         *
         * <p>必须是一个颜色,表单为'#RGB', '#ARGB', '#RRGGBB', or '#AARRGGBB'
         * <p>必须是一个到其他资源的引用,表单为'@[+][package:]type/name' 或者主题属性'?[package:][type/]name'.
         * <p>此处也可以被引用到其他包含该属性的资源
         */
        public static final int YfSlidingTab_pstsIndicatorColor=1;
        /**
         * <p>This symbol is the offset where the {@link com.brinevo.glw.R.attr#pstsIndicatorHeight}
         * attribute's value can be found in the {@link #YfSlidingTab} array.
         */
        public static final int YfSlidingTab_pstsIndicatorHeight=4;
        /**
         * <p>This symbol is the offset where the {@link com.brinevo.glw.R.attr#pstsMaxIndicatorTabWidthRate}
         * attribute's value can be found in the {@link #YfSlidingTab} array.
         */
        public static final int YfSlidingTab_pstsMaxIndicatorTabWidthRate=11;
        /**
         * <p>This symbol is the offset where the {@link com.brinevo.glw.R.attr#pstsScrollOffset}
         * attribute's value can be found in the {@link #YfSlidingTab} array.
         */
        public static final int YfSlidingTab_pstsScrollOffset=8;
        /**
         * <p>This symbol is the offset where the {@link com.brinevo.glw.R.attr#pstsShouldExpand}
         * attribute's value can be found in the {@link #YfSlidingTab} array.
         */
        public static final int YfSlidingTab_pstsShouldExpand=10;
        /**
         * <p>This symbol is the offset where the {@link com.brinevo.glw.R.attr#pstsTabBackground}
         * attribute's value can be found in the {@link #YfSlidingTab} array.
         */
        public static final int YfSlidingTab_pstsTabBackground=9;
        /**
         * <p>This symbol is the offset where the {@link com.brinevo.glw.R.attr#pstsTabPaddingLeftRight}
         * attribute's value can be found in the {@link #YfSlidingTab} array.
         */
        public static final int YfSlidingTab_pstsTabPaddingLeftRight=7;
        /**
         * <p>This symbol is the offset where the {@link com.brinevo.glw.R.attr#pstsTextAllCaps}
         * attribute's value can be found in the {@link #YfSlidingTab} array.
         */
        public static final int YfSlidingTab_pstsTextAllCaps=12;
        /**
         * <p>This symbol is the offset where the {@link com.brinevo.glw.R.attr#pstsUnderlineColor}
         * attribute's value can be found in the {@link #YfSlidingTab} array.
         *
         *
         * <p>必须是一个颜色,表单为'#RGB', '#ARGB', '#RRGGBB', or '#AARRGGBB'
         * <p>必须是一个到其他资源的引用,表单为'@[+][package:]type/name' 或者主题属性'?[package:][type/]name'.
         * <p>此处也可以被引用到其他包含该属性的资源
         */
        public static final int YfSlidingTab_pstsUnderlineColor=2;
        /**
         * <p>This symbol is the offset where the {@link com.brinevo.glw.R.attr#pstsUnderlineHeight}
         * attribute's value can be found in the {@link #YfSlidingTab} array.
         */
        public static final int YfSlidingTab_pstsUnderlineHeight=5;

        /** Attributes that can be used with a roundedimageview.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #roundedimageview_border_inside_color com.brinevo.glw:border_inside_color}</code></td><td></td></tr>
       <tr><td><code>{@link #roundedimageview_border_outside_color com.brinevo.glw:border_outside_color}</code></td><td></td></tr>
       <tr><td><code>{@link #roundedimageview_border_thickness com.brinevo.glw:border_thickness}</code></td><td>边框粗细
</td></tr>
       </table>
       @see #roundedimageview_border_inside_color
       @see #roundedimageview_border_outside_color
       @see #roundedimageview_border_thickness
     */
        public static final int[] roundedimageview={
                0x7f01000c, 0x7f01000d, 0x7f01000e
        };
        /**
         * <p>This symbol is the offset where the {@link com.brinevo.glw.R.attr#border_inside_color}
         * attribute's value can be found in the {@link #roundedimageview} array.
         *
         *
         * <p>必须是一个颜色,表单为'#RGB', '#ARGB', '#RRGGBB', or '#AARRGGBB'
         * <p>必须是一个到其他资源的引用,表单为'@[+][package:]type/name' 或者主题属性'?[package:][type/]name'.
         * <p>此处也可以被引用到其他包含该属性的资源
         */
        public static final int roundedimageview_border_inside_color=1;
        /**
         * <p>This symbol is the offset where the {@link com.brinevo.glw.R.attr#border_outside_color}
         * attribute's value can be found in the {@link #roundedimageview} array.
         *
         *
         * <p>必须是一个颜色,表单为'#RGB', '#ARGB', '#RRGGBB', or '#AARRGGBB'
         * <p>必须是一个到其他资源的引用,表单为'@[+][package:]type/name' 或者主题属性'?[package:][type/]name'.
         * <p>此处也可以被引用到其他包含该属性的资源
         */
        public static final int roundedimageview_border_outside_color=2;
        /**
         * <p>This symbol is the offset where the {@link com.brinevo.glw.R.attr#border_thickness}
         * attribute's value can be found in the {@link #roundedimageview} array.
         */
        public static final int roundedimageview_border_thickness=0;

    }
}
