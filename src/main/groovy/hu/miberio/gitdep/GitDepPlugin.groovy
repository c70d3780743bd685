/*
 * Creates a gitImplementation configuration for Java projects and makes implementation inherit its
 * dependencies, so they reach the normal classpaths. It also adds the configuration to the Eclipse
 * classpath when that plugin is applied.
 */
package hu.miberio.gitdep

import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.api.artifacts.Configuration
import org.gradle.api.artifacts.Dependency
import org.gradle.api.plugins.JavaPlugin
import org.gradle.plugins.ide.eclipse.EclipsePlugin

class GitDepPlugin implements Plugin<Project> {

	static final String GIT_IMPLEMENTATION_CONFIGURATION_NAME = "gitImplementation"

	@Override
	void apply(Project project) {
		// withType runs this closure for a JavaPlugin applied now or later, so the order in which
		// plugins are applied does not matter.
		project.plugins.withType(JavaPlugin) {
			Configuration gitImplementationConf = createGitImplementationConfiguration(project)
			configureEclipsePlugin(project, gitImplementationConf)
		}
	}

	private Configuration createGitImplementationConfiguration(Project project) {
		Configuration implementationConf = project.configurations.getByName(JavaPlugin.IMPLEMENTATION_CONFIGURATION_NAME)
		def gitImplementationConf = project.configurations.create(GIT_IMPLEMENTATION_CONFIGURATION_NAME)
				.setVisible(true)
				.setTransitive(true)
				.setDescription("")
		// implementation inherits gitImplementation's dependencies; the reverse does not happen.
		implementationConf.extendsFrom(gitImplementationConf)

		// all() also fires for dependencies added later, so each one is printed as it is declared.
		gitImplementationConf.allDependencies.all { Dependency dep ->
			System.out.println("DEPENDENCY: " + dep.name)
		}

		return gitImplementationConf
	}

	private void configureEclipsePlugin(Project project, Configuration gitImplementationConf) {
		project.plugins.withType(EclipsePlugin) {
			// += appends, keeping the configurations the Eclipse classpath already lists.
			project.eclipse.classpath.plusConfigurations += [gitImplementationConf]
		}

	}
}
