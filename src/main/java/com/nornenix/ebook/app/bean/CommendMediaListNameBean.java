package com.nornenix.ebook.app.bean;

import java.io.Serializable;

public class CommendMediaListNameBean implements Serializable {


}
