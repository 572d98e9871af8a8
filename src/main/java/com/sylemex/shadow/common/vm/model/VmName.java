package com.sylemex.shadow.common.vm.model;

/**
 * One entry of the VM list.
 */
public class VmName {
    public String name;
}
