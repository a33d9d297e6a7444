package com.nornenix.ebook.app.bean;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class ShareTgBean extends LitePalSupport implements Serializable {


}
