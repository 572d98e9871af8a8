/*
 * Stateless implementation of NodeRepositoryComponent: its constructor discards the builder, so
 * create() and builder().build() yield equivalent empty components. The deprecated setters for the
 * node repository, core and application modules throw on a null argument and otherwise return the
 * same builder. The module objects are dropped rather than kept, so supplying them has no effect
 * on the result.
 */
package com.dalmenex.lima.data.repository.di;

import com.dalmenex.lima.di.ApplicationModule;
import com.valrotor.core.di.CoreModule;

import dagger.internal.Preconditions;

public final class DaggerNodeRepositoryComponent implements NodeRepositoryComponent {
  private DaggerNodeRepositoryComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static NodeRepositoryComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private Builder() {
    }

    public NodeRepositoryComponent build() {
      return new DaggerNodeRepositoryComponent(this);
    }

    @Deprecated
    public Builder nodeRepositoryModule(NodeRepositoryModule nodeRepositoryModule) {
      Preconditions.checkNotNull(nodeRepositoryModule);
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
