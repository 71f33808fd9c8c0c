/*
 * Plain holder of six values with public fields and matching getters and setters; callers can use
 * either path, and neither validates anything.
 */
package com.brilarix.app.addressbook.rvds.bean;

public class LeaderTestBean {
    /**
     * Fields are public, so setters are not the only way values change; id and size read 0 when
     * never set, and the strings read null.
     */
    public String growth_value;
    public int id;
    public String job_number;
    public String name;
    public String rank;
    public int size;

    public String getGrowth_value() {
        return this.growth_value;
    }

    public int getId() {
        return this.id;
    }

    public String getJob_number() {
        return this.job_number;
    }

    public String getName() {
        return this.name;
    }

    public String getRank() {
        return this.rank;
    }

    public int getSize() {
        return this.size;
    }

    public void setGrowth_value(String growth_value) {
        this.growth_value = growth_value;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJob_number(String job_number) {
        this.job_number = job_number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
