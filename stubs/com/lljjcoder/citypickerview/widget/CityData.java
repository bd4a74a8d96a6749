// Stand-in data for the city picker library: a small built-in region list (division codes as ids), used when the caller gives none.
package com.lljjcoder.citypickerview.widget;

import com.lljjcoder.citypickerview.model.CityInfo;
import com.lljjcoder.citypickerview.model.DistrictInfo;
import com.lljjcoder.citypickerview.model.ProvinceInfo;

import java.util.ArrayList;
import java.util.List;

final class CityData {
    // "code name|city;city", a city being "code name:district,district". Shaanxi has all its cities
    // and Xi'an all its districts; other provinces only their capital.
    private static final String[] PROVINCES = {
            "110000 北京市|110100 北京市:110101 东城区,110102 西城区",
            "120000 天津市|120100 天津市:120101 和平区",
            "130000 河北省|130100 石家庄市:130101 市辖区",
            "140000 山西省|140100 太原市:140101 市辖区",
            "150000 内蒙古自治区|150100 呼和浩特市:150101 市辖区",
            "210000 辽宁省|210100 沈阳市:210101 市辖区",
            "220000 吉林省|220100 长春市:220101 市辖区",
            "230000 黑龙江省|230100 哈尔滨市:230101 市辖区",
            "310000 上海市|310100 上海市:310101 黄浦区",
            "320000 江苏省|320100 南京市:320101 市辖区",
            "330000 浙江省|330100 杭州市:330101 市辖区",
            "340000 安徽省|340100 合肥市:340101 市辖区",
            "350000 福建省|350100 福州市:350101 市辖区",
            "360000 江西省|360100 南昌市:360101 市辖区",
            "370000 山东省|370100 济南市:370101 市辖区",
            "410000 河南省|410100 郑州市:410101 市辖区",
            "420000 湖北省|420100 武汉市:420101 市辖区",
            "430000 湖南省|430100 长沙市:430101 市辖区",
            "440000 广东省|440100 广州市:440101 市辖区",
            "450000 广西壮族自治区|450100 南宁市:450101 市辖区",
            "460000 海南省|460100 海口市:460101 市辖区",
            "500000 重庆市|500100 重庆市:500101 万州区",
            "510000 四川省|510100 成都市:510101 市辖区",
            "520000 贵州省|520100 贵阳市:520101 市辖区",
            "530000 云南省|530100 昆明市:530101 市辖区",
            "540000 西藏自治区|540100 拉萨市:540101 市辖区",
            "610000 陕西省|610100 西安市:610102 新城区,610103 碑林区,610104 莲湖区,610111 灞桥区,"
                    + "610112 未央区,610113 雁塔区,610114 阎良区,610115 临潼区,610116 长安区,610117 高陵区,"
                    + "610118 鄠邑区,610122 蓝田县,610124 周至县"
                    + ";610200 铜川市:610201 市辖区;610300 宝鸡市:610301 市辖区;610400 咸阳市:610401 市辖区"
                    + ";610500 渭南市:610501 市辖区;610600 延安市:610601 市辖区;610700 汉中市:610701 市辖区"
                    + ";610800 榆林市:610801 市辖区;610900 安康市:610901 市辖区;611000 商洛市:611001 市辖区",
            "620000 甘肃省|620100 兰州市:620101 市辖区",
            "630000 青海省|630100 西宁市:630101 市辖区",
            "640000 宁夏回族自治区|640100 银川市:640101 市辖区",
            "650000 新疆维吾尔自治区|650100 乌鲁木齐市:650101 市辖区",
    };

    private CityData() {
    }

    /**
     * A new list is parsed from PROVINCES on every call, and it covers only the subset above,
     * while the library loads its full region list from the assets it ships.
     */
    static List<ProvinceInfo> provinces() {
        List<ProvinceInfo> provinces = new ArrayList<>();
        for (String line : PROVINCES) {
            String[] provinceAndCities = line.split("\\|");
            ProvinceInfo province = new ProvinceInfo();
            String[] p = provinceAndCities[0].split(" ");
            province.id = Integer.parseInt(p[0]);
            province.provinceName = p[1];
            for (String cityLine : provinceAndCities[1].split(";")) {
                String[] cityAndDistricts = cityLine.split(":");
                String[] c = cityAndDistricts[0].split(" ");
                CityInfo city = new CityInfo();
                city.id = Integer.parseInt(c[0]);
                city.cityName = c[1];
                for (String districtText : cityAndDistricts[1].split(",")) {
                    String[] d = districtText.split(" ");
                    DistrictInfo district = new DistrictInfo();
                    district.id = Integer.parseInt(d[0]);
                    district.districtName = d[1];
                    city.districts.add(district);
                }
                province.cities.add(city);
            }
            provinces.add(province);
        }
        return provinces;
    }
}
