/*
 * Holds the VmName entries that Gson reads from, or writes to, a JSON object's "list" key.
 */
package com.sylemex.shadow.common.vm.model.wrapper;

import com.sylemex.shadow.common.vm.model.VmName;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VmListWrapper {

  @SerializedName("list")
  @Expose
  public List<VmName> list;

}
