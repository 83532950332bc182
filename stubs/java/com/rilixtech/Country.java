/*
 * Stand-in for the rilixtech CountryCodePicker library (com.rilixtech), which no registry here
 * serves. Written from this app's callers; only what they use.
 */
package com.rilixtech;

/** A country with its ISO code, dialling code (digits, no "+") and name. */
public class Country {
    final String iso;
    final String phoneCode;
    final String name;

    Country(String iso, String phoneCode, String name) {
        this.iso = iso;
        this.phoneCode = phoneCode;
        this.name = name;
    }

    public String getPhoneCode() {
        return phoneCode;
    }
}
