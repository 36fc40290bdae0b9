package com.zoho.creator.framework.dagger;

import androidx.annotation.Nullable;
import com.zoho.creator.framework.repository.datasource.local.AIAppCreationLocalDataSource;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.annotation.processing.Generated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class LocalDataSourceModule_ProvideAIAppCreationLocalDataSourceFactory implements Factory<AIAppCreationLocalDataSource> {
  private final LocalDataSourceModule module;

  private LocalDataSourceModule_ProvideAIAppCreationLocalDataSourceFactory(
      LocalDataSourceModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public AIAppCreationLocalDataSource get() {
    return provideAIAppCreationLocalDataSource(module);
  }

  public static LocalDataSourceModule_ProvideAIAppCreationLocalDataSourceFactory create(
      LocalDataSourceModule module) {
    return new LocalDataSourceModule_ProvideAIAppCreationLocalDataSourceFactory(module);
  }

  @Nullable
  public static AIAppCreationLocalDataSource provideAIAppCreationLocalDataSource(
      LocalDataSourceModule instance) {
    return instance.provideAIAppCreationLocalDataSource();
  }
}
