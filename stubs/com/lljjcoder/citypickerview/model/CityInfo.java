// Stand-in for the city picker library: a city with its districts, written from this project's calls.
package com.lljjcoder.citypickerview.model;

import java.util.ArrayList;
import java.util.List;

public class CityInfo {
    public int id;
    public String cityName;
    public List<DistrictInfo> districts = new ArrayList<>();
}
