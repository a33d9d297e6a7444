package com.nornenix.ebook.app.bean;

import java.io.Serializable;

public class ErrorConfBean implements Serializable {


}
