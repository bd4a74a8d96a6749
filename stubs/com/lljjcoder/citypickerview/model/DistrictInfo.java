// Stand-in for the city picker library: a district of a city, written from this project's calls.
package com.lljjcoder.citypickerview.model;

public class DistrictInfo {
    public int id;
    public String districtName;
}
