/*
 * Gson holder for one success flag; the primitive boolean reads as false when the key is missing.
 */
package com.velvitec.smartstudy.repository.pojo.rfsolutionquesans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RfSolutionViewCount {

@SerializedName("success")
@Expose
public boolean success;

public boolean getSuccess() {
return success;
}

}
