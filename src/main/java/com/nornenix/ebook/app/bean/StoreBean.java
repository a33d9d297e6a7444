package com.nornenix.ebook.app.bean;

import java.io.Serializable;

// GEN
public class StoreBean implements Serializable {


}
