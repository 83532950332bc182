/*
 * Stand-in for the rilixtech CountryCodePicker library (com.rilixtech), which no registry here
 * serves. Written from this app's callers: a TextView showing the selected country's code;
 * a tap opens a list of a few countries, and picking one selects it and tells the listener.
 * India (+91) is selected at start.
 */
package com.rilixtech;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class CountryCodePicker extends TextView {

    public interface OnCountryChangeListener {
        void onCountrySelected(Country selectedCountry);
    }

    private static final Country[] COUNTRIES = {
            new Country("IN", "91", "India"),
            new Country("US", "1", "United States"),
            new Country("GB", "44", "United Kingdom"),
            new Country("AE", "971", "United Arab Emirates"),
            new Country("SA", "966", "Saudi Arabia"),
            new Country("NP", "977", "Nepal"),
            new Country("BD", "880", "Bangladesh"),
            new Country("LK", "94", "Sri Lanka"),
    };

    private Country selected = COUNTRIES[0];
    private OnCountryChangeListener listener;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        setOnClickListener(v -> showPicker());
        show();
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        this.listener = listener;
    }

    /** The selected country's dialling code, digits only (e.g. "91"). */
    public String getSelectedCountryCode() {
        return selected.getPhoneCode();
    }

    private void showPicker() {
        String[] items = new String[COUNTRIES.length];
        for (int i = 0; i < COUNTRIES.length; i++) {
            items[i] = COUNTRIES[i].name + " (+" + COUNTRIES[i].phoneCode + ")";
        }
        new AlertDialog.Builder(getContext())
                .setItems(items, (dialog, which) -> select(COUNTRIES[which]))
                .show();
    }

    private void select(Country country) {
        selected = country;
        show();
        if (listener != null) {
            listener.onCountrySelected(country);
        }
    }

    private void show() {
        setText(selected.iso + " +" + selected.phoneCode + " \u25BE");
    }
}
