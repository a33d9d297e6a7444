package com.alretia.videoplayer.bean;

import java.io.Serializable;

public class RankCategory implements Serializable {


}
