/*
 * Carries one country entry: its name in English and Chinese, an index letter for each language,
 * and a count, all stored as unchecked strings.
 */
package com.zenvatix.model.bean;

public class CountryAndCount {
    private String letter_en;
    private String letter_zh;
    private String country_zh;
    private String country_en;
    /**
     * The count is a string rather than a number, so sorting or summing needs a conversion by the
     * caller, and it is null until set.
     */
    private String count;

    public String getLetter_zh() {
        return letter_zh;
    }

    public void setLetter_zh(String letter_zh) {
        this.letter_zh = letter_zh;
    }

    public String getLetter_en() {
        return letter_en;
    }

    public void setLetter_en(String letter_en) {
        this.letter_en = letter_en;
    }

    public String getCountry_zh() {
        return country_zh;
    }

    public void setCountry_zh(String country_zh) {
        this.country_zh = country_zh;
    }

    public String getCountry_en() {
        return country_en;
    }

    public void setCountry_en(String country_en) {
        this.country_en = country_en;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
