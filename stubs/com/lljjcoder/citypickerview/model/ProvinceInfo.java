// Stand-in for the city picker library: a province with its cities (also read from the server's area list), written from this project's calls.
package com.lljjcoder.citypickerview.model;

import java.util.ArrayList;
import java.util.List;

public class ProvinceInfo {
    public int id;
    public String provinceName;
    public List<CityInfo> cities = new ArrayList<>();
}
