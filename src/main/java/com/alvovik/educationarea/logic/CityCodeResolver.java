/*
 * Maps a city name to an id: the first case gives 1, while the second case and every other name
 * give 2.
 */
package com.alvovik.educationarea.logic;

/**
 * @func: 城市id解析器
 */
public class CityCodeResolver {
    public int getCityCode(String cityName) {

        int cityId = 2;

        switch (cityName) {
        case "宝鸡":
            cityId = 1;
            break;
        case "西安":
            cityId = 2;
            break;
        }

        return cityId;
    }
}
