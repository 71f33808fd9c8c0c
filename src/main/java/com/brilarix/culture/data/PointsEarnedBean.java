/*
 * Plain result holder saying whether sharing earned growth points, and how many.
 */
package com.brilarix.culture.data;

/**
 * 分享获得的成长值
 */
public class PointsEarnedBean {
    public boolean isGetPoints;
    public int getPoints;
}
