/*
 * Pairs a module code with an integer status. The status starts at 0 and accepts any int, since
 * nothing limits its range.
 */
package com.velvitec.smartstudy.model;

public class ModuleStatus {

    String moduleCode;
    int moduleStatus;

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public int getModuleStatus() {
        return moduleStatus;
    }

    public void setModuleStatus(int moduleStatus) {
        this.moduleStatus = moduleStatus;
    }
}
