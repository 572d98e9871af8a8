package com.dalmenex.lima.data;

import com.dalmenex.lima.di.ApplicationModule;

import dagger.internal.Preconditions;

/**
 * Holds no state, so build() and create() produce equivalent components.
 */
public final class DaggerBootDataSourceComponent implements BootDataSourceComponent {
  private DaggerBootDataSourceComponent(Builder builder) {  }

  public static Builder builder() {
    return new Builder();
  }

  public static BootDataSourceComponent create() {
    return builder().build();
  }

  public static final class Builder {
    private Builder() {  }

    public BootDataSourceComponent build() {
      return new DaggerBootDataSourceComponent(this);
    }

    /**
     *
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder bootDataSourceModule(BootDataSourceModule bootDataSourceModule) {
      // The module is only null-checked and then dropped. Null throws NullPointerException, and
      // any other value has no effect.
      Preconditions.checkNotNull(bootDataSourceModule);
      return this;
    }

    /**
     *
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder applicationModule(ApplicationModule applicationModule) {
      Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
