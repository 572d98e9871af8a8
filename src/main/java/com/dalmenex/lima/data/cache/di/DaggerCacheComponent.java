package com.dalmenex.lima.data.cache.di;

import com.dalmenex.lima.di.ApplicationModule;
import com.valrotor.core.di.CoreModule;

import dagger.internal.Preconditions;

/**
 * Stateless, so build() and create() give equivalent components.
 */
public final class DaggerCacheComponent implements CacheComponent {
  private DaggerCacheComponent(Builder builder) {  }

  public static Builder builder() {
    return new Builder();
  }

  public static CacheComponent create() {
    return builder().build();
  }

  public static final class Builder {
    private Builder() {  }

    public CacheComponent build() {
      return new DaggerCacheComponent(this);
    }

    /**
     *
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder cacheModule(CacheModule cacheModule) {
      // Each module setter only null-checks its argument. Null throws NullPointerException, and
      // any other value is dropped without affecting the component.
      Preconditions.checkNotNull(cacheModule);
      return this;
    }

    /**
     *
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder coreModule(CoreModule coreModule) {
      Preconditions.checkNotNull(coreModule);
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
