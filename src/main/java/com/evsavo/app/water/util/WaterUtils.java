/*
 * Maps river measurements in mg/L to quality levels 1 to 6, which suit the input of toRomanLevel
 * and colorForQuality for display. Each level method tests its bands from best to worst and
 * returns the first one the value falls in. getLatLngFromExif reads four GPS Exif tags and
 * converts the degree/minute/second strings with parseDmsCoordinate, falling back to zero for any
 * coordinate it cannot read.
 */
package com.evsavo.app.water.util;

import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;

import com.evsavo.app.water.R;

public class WaterUtils {

    /**
     * 根据溶解氧数值获取河流水质等级
     *
     * @param mgPerLiter 溶解氧数值
     * @return 等级
     */
    public static int levelByDissolvedOxygen(double mgPerLiter) {
        // Higher oxygen means better water, so the bands use lower bounds of 7.5, 6, 5, 3 and 2,
        // and anything below 2 is level 6. For example, 5.5 fails the 7.5 and 6 tests and lands at
        // level 3. NaN matches no branch and keeps level 1.
        int level = 1;
        if (mgPerLiter >= 7.5) {
            level = 1;
        } else if (mgPerLiter < 7.5 && mgPerLiter >= 6) {
            level = 2;
        } else if (mgPerLiter < 6 && mgPerLiter >= 5) {
            level = 3;
        } else if (mgPerLiter < 5 && mgPerLiter >= 3) {
            level = 4;
        } else if (mgPerLiter < 3 && mgPerLiter >= 2) {
            level = 5;
        } else if (mgPerLiter < 2) {
            level = 6;
        }
        return level;
    }

    /**
     * 根据高锰酸盐指数数值获取河流水质等级
     *
     * @param mgPerLiter 高锰酸盐指数
     * @return 等级
     */
    public static int levelByPermanganate(double mgPerLiter) {

        // Lower is better here, and each bound belongs to the better band: exactly 4 is level 2,
        // 4.01 is level 3, and above 15 is level 6. NaN keeps level 1.
        int level = 1;
        if (mgPerLiter <= 2) {
            level = 1;
        } else if (mgPerLiter > 2 && mgPerLiter <= 4) {
            level = 2;
        } else if (mgPerLiter > 4 && mgPerLiter <= 6) {
            level = 3;
        } else if (mgPerLiter > 6 && mgPerLiter <= 10) {
            level = 4;
        } else if (mgPerLiter > 10 && mgPerLiter <= 15) {
            level = 5;
        } else if (mgPerLiter > 15) {
            level = 6;
        }
        return level;
    }

    /**
     * 根据氨氮含量值获取河流水质等级
     *
     * @param mgPerLiter 氨氮含量值
     * @return 等级
     */
    public static int levelByAmmonia(double mgPerLiter) {

        // Same upper-inclusive banding with bounds 0.15, 0.5, 1, 1.5 and 2. For example, 1.2 gives
        // level 4.
        int level = 1;
        if (mgPerLiter <= 0.15) {
            level = 1;
        } else if (mgPerLiter > 0.15 && mgPerLiter <= 0.5) {
            level = 2;
        } else if (mgPerLiter > 0.5 && mgPerLiter <= 1) {
            level = 3;
        } else if (mgPerLiter > 1 && mgPerLiter <= 1.5) {
            level = 4;
        } else if (mgPerLiter > 1.5 && mgPerLiter <= 2) {
            level = 5;
        } else if (mgPerLiter > 2) {
            level = 6;
        }
        return level;
    }


    /**
     * 根据总磷含量值获取河流水质等级
     *
     * @param mgPerLiter 总磷含量
     * @return 等级
     */
    public static int levelByTotalPhosphorus(double mgPerLiter) {

        // Bounds are 0.02, 0.1, 0.2, 0.3 and 0.4, each included in the better band. For example,
        // 0.25 gives level 4.
        int level = 1;
        if (mgPerLiter <= 0.02) {
            level = 1;
        } else if (mgPerLiter > 0.02 && mgPerLiter <= 0.1) {
            level = 2;
        } else if (mgPerLiter > 0.1 && mgPerLiter <= 0.2) {
            level = 3;
        } else if (mgPerLiter > 0.2 && mgPerLiter <= 0.3) {
            level = 4;
        } else if (mgPerLiter > 0.3 && mgPerLiter <= 0.4) {
            level = 5;
        } else if (mgPerLiter > 0.4) {
            level = 6;
        }
        return level;
    }

    /**
     * 将阿拉伯数字型等级转换为罗马数字型等级
     *
     * @param level 阿拉伯数字型等级
     * @return 罗马数字型等级
     */
    public static String toRomanLevel(int level) {
        // Levels 1 to 5 become Roman numerals and level 6 becomes the label 劣. Any other value,
        // including 0 or a negative, stays "I".
        String result = "I";
        switch (level) {
            case 1:
                result = "I";
                break;
            case 2:
                result = "II";
                break;
            case 3:
                result = "III";
                break;
            case 4:
                result = "IV";
                break;
            case 5:
                result = "V";
                break;
            case 6:
                result = "劣";
                break;
        }
        return result;
    }

    /**
     * 根据水质等级设置不同颜色
     *
     * @param level 水质等级
     * @return 等级对应的颜色资源
     */
    public static int colorForQuality(int level) {
        // Returns a colour resource id, not a colour value, so it has to be resolved through
        // Resources. Levels outside 1 to 6 get the level-1 colour.
        int result = R.color.water_quality_I;
        switch (level) {
            case 1:
                result = R.color.water_quality_I;
                break;
            case 2:
                result = R.color.water_quality_II;
                break;
            case 3:
                result = R.color.water_quality_III;
                break;
            case 4:
                result = R.color.water_quality_IV;
                break;
            case 5:
                result = R.color.water_quality_V;
                break;
            case 6:
                result = R.color.water_quality_VI;
                break;
        }
        return result;
    }

    /**
     * Parse the coordinate in DMS format.
     *
     * @param input DMS coordinate in {@link String} format, for example, (59/1,32/1,5325099/1000000").
     * @param ref   The indicator showing the direction of the coordinate. Available options are "N"/"S"
     *              and "E"/"W"
     * @return the float number presents the coordinate
     * @throws IllegalArgumentException if the input is not a valid DMS format.
     */
    private static float parseDmsCoordinate(String input, String ref) {
        // Each of the three comma-separated parts is a numerator/denominator pair, and the seconds
        // part is further divided by 3600. For 59/1,32/1,5325099/1000000 this gives 59 + 32/60 +
        // 5.325099/3600 ≈ 59.53481. Missing parts or non-numeric text become
        // IllegalArgumentException. A zero denominator does not throw but yields an infinite or
        // NaN result.
        try {
            // Split the input into three parts, which are degree, minute and second respectively
            String[] parts = input.split(",");

            // Calculate the degree
            String numerator = parts[0].split("/")[0].trim();
            String denominator = parts[0].split("/")[1].trim();
            double ddegree = Double.parseDouble(numerator) / Double.parseDouble(denominator);

            // Calculate the minute
            numerator = parts[1].split("/")[0].trim();
            denominator = parts[1].split("/")[1].trim();
            double dminute = Double.parseDouble(numerator) / Double.parseDouble(denominator);

            // Calculate the second
            numerator = parts[2].split("/")[0].trim();
            denominator = parts[2].split("/")[1].trim();
            double dsecond = Double.parseDouble(numerator) / Double.parseDouble(denominator) / 3600;

            // Calculate the coordinate
            double result = ddegree + dminute / 60 + dsecond;
            // Only an exact "S" or "W" flips the sign, so lower case or any other reference stays
            // positive. ref must not be null.
            if (ref.equals("S") || ref.equals("W")) {
                result = -result;
            }

            return (float) result;
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException();
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new IllegalArgumentException();
        }
    }


    /**
     * 从图片的Exif信息中获取其地理位置
     *
     * @param filePath 照片文件的路径
     * @return 包含纬度和经度的数组，无法获取时对应值为0
     */
    public static double[] getLatLngFromExif(String filePath) {
        // Both start at 0, which is what the caller gets for a file that cannot be opened or lacks
        // complete GPS tags.
        float lat = 0, lng = 0;
        try {
            ExifInterface exif = new ExifInterface(filePath);

            // Get the DMS coordinate
            String dms_lat = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            String ref_lat = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            String dms_lng = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            String ref_lng = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);

            // All four tags must be present. If latitude parses but longitude throws, the stored
            // latitude is kept and longitude stays 0.
            if ((dms_lat != null) && (ref_lat != null) && (dms_lng != null) && (ref_lng != null)) {
                try {
                    lat = parseDmsCoordinate(dms_lat, ref_lat);
                    lng = parseDmsCoordinate(dms_lng, ref_lng);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The floats are widened to double through a Location, and the array is ordered latitude
        // then longitude.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        return new double[]{location.getLatitude(), location.getLongitude()};
    }
}
