/*
 * Tests the hu.miberio.gitdep plugin on ProjectBuilder projects: the gitImplementation
 * configuration appears only once java is applied, and implementation extends it. The tests also
 * check that declared jars reach compileClasspath and that each dependency prints a line.
 * Eclipse's classpath must gain gitImplementation whatever the plugin order.
 */
package hu.miberio.gitdep

import org.gradle.testfixtures.ProjectBuilder
import org.testng.annotations.Test

class GitDepPluginTest {

	/**
	 * Plugins are applied in the given order, so callers can test order-dependent behaviour.
	 */
	def project(String... ids) {
		def project = ProjectBuilder.builder().build()
		ids.each { project.apply(plugin: it) }
		project
	}

	@Test
	void gitImplementationReachesClasspathOnlyWithJava() {
		def project = project("hu.miberio.gitdep")
		assert !project.configurations.findByName("gitImplementation")
		project.apply(plugin: "java")
		assert project.configurations.implementation.extendsFrom*.name == ["gitImplementation"]
		def jar = project.file("lib.jar")
		project.dependencies.gitImplementation(project.files(jar))
		assert project.configurations.compileClasspath.files.contains(jar)
	}

	@Test
	void eachDependencyIsPrinted() {
		def project = project("java", "hu.miberio.gitdep")
		def out = System.out, buffer = new ByteArrayOutputStream()
		System.out = new PrintStream(buffer, true)
		project.dependencies.gitImplementation("a:one:1", "b:two:2")
		System.out = out
		// "a:one:1" prints as "DEPENDENCY: one", so only the name part is printed, in declaration
		// order.
		assert buffer.toString().readLines() == ["DEPENDENCY: one", "DEPENDENCY: two"]
	}

	@Test
	void eclipseClasspathKeepsItsConfigurationsAndGetsGitImplementation() {
		// Eclipse is applied last in one project and first in the other.
		[project("java", "hu.miberio.gitdep", "eclipse"), project("eclipse", "java", "hu.miberio.gitdep")].each {
			def names = it.eclipse.classpath.plusConfigurations*.name
			assert names.contains("gitImplementation") && names.contains("compileClasspath")
		}
	}
}
