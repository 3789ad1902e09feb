/*
 * Wraps one KeyData read from the JSON key "TruyenTranh"; Lib keeps a shared instance in its
 * static KeyGen field.
 */
package gartevo.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KeyGen {

    @SerializedName("TruyenTranh")
    @Expose
    private KeyData truyenTranh;

    public KeyData getTruyenTranh() {
        return truyenTranh;
    }

    public void setTruyenTranh(KeyData truyenTranh) {
        this.truyenTranh = truyenTranh;
    }

}
