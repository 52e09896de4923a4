package com.FA27;

public final class R {
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int a15009830b58518=0x7f010001;
    }
    public static final class drawable {
        public static final int aff=0x7f020000;
        public static final int bb1=0x7f020001;
        public static final int bb2=0x7f020002;
        public static final int bb3=0x7f020003;
        public static final int bbff=0x7f020004;
        public static final int bbkk2=0x7f020005;
        public static final int carzyc4=0x7f020006;
        public static final int ccss=0x7f020007;
        public static final int ccss2=0x7f020008;
        public static final int close=0x7f020009;
        public static final int eer=0x7f02000a;
        public static final int facebook_icon=0x7f02000b;
        public static final int facebookicon=0x7f02000c;
        public static final int ff1=0x7f02000d;
        public static final int ff2=0x7f02000e;
        public static final int fgt=0x7f02000f;
        public static final int gt3=0x7f020010;
        public static final int gtt=0x7f020011;
        public static final int help=0x7f020012;
        public static final int hscc=0x7f020013;
        public static final int icon=0x7f020014;
        public static final int icon1=0x7f020015;
        public static final int icond=0x7f020016;
        public static final int iconn=0x7f020017;
        public static final int images=0x7f020018;
        public static final int kkl=0x7f020019;
        public static final int le1=0x7f02001a;
        public static final int le10=0x7f02001b;
        public static final int le11=0x7f02001c;
        public static final int le12=0x7f02001d;
        public static final int le13=0x7f02001e;
        public static final int le14=0x7f02001f;
        public static final int le15=0x7f020020;
        public static final int le16=0x7f020021;
        public static final int le17=0x7f020022;
        public static final int le18=0x7f020023;
        public static final int le19=0x7f020024;
        public static final int le2=0x7f020025;
        public static final int le3=0x7f020026;
        public static final int le4=0x7f020027;
        public static final int le5=0x7f020028;
        public static final int le6=0x7f020029;
        public static final int le7=0x7f02002a;
        public static final int le8=0x7f02002b;
        public static final int le9=0x7f02002c;
        public static final int lebk=0x7f02002d;
        public static final int logo=0x7f02002e;
        public static final int podo=0x7f02002f;
        public static final int rrcc=0x7f020030;
        public static final int scc=0x7f020031;
        public static final int sscc=0x7f020032;
        public static final int tt1=0x7f020033;
        public static final int tt2=0x7f020034;
        public static final int tt3=0x7f020035;
        public static final int tt4=0x7f020036;
        public static final int tt5=0x7f020037;
        public static final int twitter=0x7f020038;
        public static final int twitter_check=0x7f020039;
        public static final int twitter_check_off=0x7f02003a;
        public static final int twitter_check_on=0x7f02003b;
        public static final int twitter_icon=0x7f02003c;
        public static final int w2=0x7f02003d;
        public static final int yyb=0x7f02003e;
    }
    public static final class id {
        public static final int BANNER=0x7f050000;
        public static final int IAB_MRECT=0x7f050001;
        public static final int IAB_BANNER=0x7f050002;
        public static final int IAB_LEADERBOARD=0x7f050003;
        public static final int twitterCheck=0x7f050004;
        public static final int button1=0x7f050005;
        public static final int linearLayout2=0x7f050006;
        public static final int imageView6=0x7f050007;
        public static final int linearLayout1=0x7f050008;
        public static final int textView1=0x7f050009;
        public static final int imageView4=0x7f05000a;
        public static final int textView3=0x7f05000b;
        public static final int imageView1=0x7f05000c;
        public static final int imageView3=0x7f05000d;
        public static final int imageView7=0x7f05000f;
        public static final int image=0x7f050010;
        public static final int imageView2=0x7f050011;
        public static final int canvas_view=0x7f050012;
        public static final int surfaceView1=0x7f050013;
        public static final int imageView9=0x7f050014;
        public static final int frameLayout1=0x7f050015;
        public static final int imageView8=0x7f050016;
        public static final int linearLayout4=0x7f050017;
        public static final int textView2=0x7f050018;
        public static final int imageView5=0x7f05001a;
        public static final int button2=0x7f05001b;
        public static final int button3=0x7f05001c;
        public static final int button5=0x7f05001d;
        public static final int button4=0x7f05001e;
        public static final int linearLayout3=0x7f050019;
        public static final int imageView10=0x7f05001f;
        public static final int adView1=0x7f05000e;
    }
    public static final class layout {
        public static final int activity_connect=0x7f030000;
        public static final int bbq1=0x7f030001;
        public static final int bbq11=0x7f030002;
        public static final int bk1=0x7f030003;
        public static final int bk2=0x7f030004;
        public static final int bk3=0x7f030005;
        public static final int end=0x7f030006;
        public static final int end1=0x7f030007;
        public static final int end2=0x7f030008;
        public static final int main=0x7f030009;
    }
    public static final class raw {
        public static final int dd11=0x7f040000;
    }
    public static final class string {
        public static final int app_name=0x7f060009;
        public static final int hello=0x7f060000;
        public static final int ty1=0x7f060001;
        public static final int ty2=0x7f060002;
        public static final int ty3=0x7f060003;
        public static final int ty31=0x7f060004;
        public static final int ty4=0x7f060005;
        public static final int ty5=0x7f060006;
        public static final int dd2=0x7f060007;
        public static final int d2=0x7f060008;
        public static final int dx1=0x7f06000a;
        public static final int dff=0x7f06000b;
        public static final int dff1=0x7f06000c;
        public static final int helps=0x7f06000d;
        public static final int helpss=0x7f06000e;
        public static final int edr=0x7f06000f;
        public static final int edr1=0x7f060010;
        public static final int edr2=0x7f060011;
        public static final int edr3=0x7f060012;
        public static final int edr4=0x7f060013;
        public static final int dx3=0x7f060014;
        public static final int dx33=0x7f060015;
        public static final int dx41=0x7f060016;
        public static final int dx4=0x7f060017;
        public static final int dx7=0x7f060018;
        public static final int dx5=0x7f060019;
        public static final int dx6=0x7f06001a;
        public static final int dw1=0x7f06001b;
        public static final int dw2=0x7f06001c;
        public static final int dw3=0x7f06001d;
        public static final int dw4=0x7f06001e;
        public static final int dw5=0x7f06001f;
        public static final int dw6=0x7f060020;
        public static final int dw7=0x7f060021;
        public static final int dw8=0x7f060022;
        public static final int dw9=0x7f060023;
        public static final int dw10=0x7f060024;
        public static final int dw11=0x7f060025;
        public static final int dw12=0x7f060026;
        public static final int dw13=0x7f060027;
        public static final int dw14=0x7f060028;
        public static final int dw15=0x7f060029;
        public static final int dw16=0x7f06002a;
        public static final int dw17=0x7f06002b;
        public static final int dw18=0x7f06002c;
        public static final int dw19=0x7f06002d;
    }
    public static final class styleable {
        public static final int[] com_google_ads_AdView={
            0x7f010000, 0x7f010001
        };
        public static final int com_google_ads_AdView_a15009830b58518=1;
        public static final int com_google_ads_AdView_adSize=0;
    }
}
