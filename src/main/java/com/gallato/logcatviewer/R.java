package com.gallato.logcatviewer;

public final class R {
  public static final class drawable {
    public static final int background=0x7f07005c;
    public static final int close=0x7f0700a3;
    public static final int corner=0x7f0700a4;
    public static final int find=0x7f0700b0;
    public static final int hide=0x7f0700b2;
    public static final int maximize=0x7f0700bd;
    public static final int pause=0x7f0700cb;
    public static final int play=0x7f0700cc;
    public static final int prioritylevels=0x7f0700cd;
    public static final int record=0x7f0700ce;
    public static final int recordon=0x7f0700cf;
    public static final int reset=0x7f0700d0;
    public static final int settings=0x7f0700d8;
  }
  public static final class id {
    public static final int body=0x7f08004e;
    public static final int bottombar=0x7f080051;
    public static final int btnLogFilter=0x7f080057;
    public static final int btnPriorityLevel=0x7f080058;
    public static final int btnReset=0x7f080059;
    public static final int close=0x7f080068;
    public static final int content=0x7f08007a;
    public static final int corner=0x7f080089;
    public static final int description=0x7f080095;
    public static final int etLogFilter=0x7f0800b1;
    public static final int filterLayout=0x7f0800b9;
    public static final int find=0x7f0800bf;
    public static final int hide=0x7f0800c4;
    public static final int icon=0x7f0800c8;
    public static final int list=0x7f0800dd;
    public static final int logEntry=0x7f0800eb;
    public static final int maximize=0x7f0800f2;
    public static final int menuOptionsLayout=0x7f0800f4;
    public static final int pause=0x7f080119;
    public static final int play=0x7f08011e;
    public static final int radioDebug=0x7f080126;
    public static final int radioError=0x7f080127;
    public static final int radioInfo=0x7f080128;
    public static final int radioVerbose=0x7f080129;
    public static final int radioWarning=0x7f08012a;
    public static final int record=0x7f08012b;
    public static final int recordOn=0x7f08012c;
    public static final int rgPriorityLevels=0x7f080135;
    public static final int title=0x7f080199;
    public static final int titlebar=0x7f08019d;
    public static final int window_icon=0x7f0801c2;
  }
  public static final class layout {
    public static final int drop_down_list_item=0x7f0a004a;
    public static final int logentry_listitem=0x7f0a0052;
    public static final int main=0x7f0a0053;
    public static final int system_window_decorators=0x7f0a006a;
  }
  public static final class string {
    public static final int close=0x7f0c0024;
    public static final int corner=0x7f0c0025;
    public static final int hide=0x7f0c0099;
    public static final int maximize=0x7f0c00a0;
    public static final int window_icon=0x7f0c02e2;
  }
}
