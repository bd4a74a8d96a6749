// Stand-in for the city list library: a city returned as the "cityinfo" extra, written from this project's calls.
package com.lljjcoder.citylist.bean;

import java.io.Serializable;

public class CityInfoBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
