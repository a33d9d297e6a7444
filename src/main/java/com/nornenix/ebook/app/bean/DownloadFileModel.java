package com.nornenix.ebook.app.bean;

import java.io.Serializable;

public class DownloadFileModel implements Serializable {

    public String info;
    public boolean isInstall;
    public boolean isShowNotice;
    public boolean isShowToast;
    public String name;
    public String savePath;
    public String url;
}
