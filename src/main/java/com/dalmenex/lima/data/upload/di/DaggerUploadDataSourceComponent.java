package com.dalmenex.lima.data.upload.di;

import com.dalmenex.lima.di.ApplicationModule;

import dagger.internal.Preconditions;

public final class DaggerUploadDataSourceComponent implements UploadDataSourceComponent {
  /**
   * The component holds no state, so the builder passed in is never read.
   */
  private DaggerUploadDataSourceComponent(Builder builder) {

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(); usable because no module has to be supplied.
   */
  public static UploadDataSourceComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private Builder() {
    }

    public UploadDataSourceComponent build() {
      return new DaggerUploadDataSourceComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder uploadDataSourceModule(UploadDataSourceModule uploadDataSourceModule) {
      // Null is still rejected even though the module is never stored; returning this keeps calls
      // chainable.
      Preconditions.checkNotNull(uploadDataSourceModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder applicationModule(ApplicationModule applicationModule) {
      Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
