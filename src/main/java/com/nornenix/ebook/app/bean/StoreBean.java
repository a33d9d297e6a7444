package com.nornenix.ebook.app.bean;

import java.io.Serializable;

public class StoreBean implements Serializable {


}
