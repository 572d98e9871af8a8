/*
 * Implements MetaRepositoryComponent with no fields: the constructor ignores its builder, so a
 * component built by create() or builder().build() holds no state. The Builder's module setters
 * only reject null arguments and return the builder for chaining. The modules passed in are not
 * stored, so calling these setters or not changes nothing about the built component.
 */
package com.dalmenex.lima.data.meta.di;

import com.dalmenex.lima.di.ApplicationModule;
import com.valrotor.core.di.CoreModule;

import dagger.internal.Preconditions;

public final class DaggerMetaRepositoryComponent implements MetaRepositoryComponent {
  private DaggerMetaRepositoryComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static MetaRepositoryComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private Builder() {
    }

    public MetaRepositoryComponent build() {
      return new DaggerMetaRepositoryComponent(this);
    }

    @Deprecated
    public Builder metaRepositoryModule(MetaRepositoryModule metaRepositoryModule) {
      Preconditions.checkNotNull(metaRepositoryModule);
      return this;
    }

    @Deprecated
    public Builder coreModule(CoreModule coreModule) {
      Preconditions.checkNotNull(coreModule);
      return this;
    }

    @Deprecated
    public Builder applicationModule(ApplicationModule applicationModule) {
      Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
