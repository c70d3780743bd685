// Gradle's part, by ProjectBuilder: declares each argument on gitImplementation
// (a jar path as files, else group:name:version from ~/.m2).
import org.gradle.testfixtures.ProjectBuilder

def project = ProjectBuilder.builder().build()
project.repositories.mavenLocal()
["java", "eclipse", "hu.miberio.gitdep"].each { project.apply(plugin: it) }
args.each { project.dependencies.add("gitImplementation", it.endsWith(".jar") ? project.files(new File(it).absoluteFile) : it) }
println "implementation extends from: " + project.configurations.implementation.extendsFrom*.name
println "compileClasspath: " + project.configurations.compileClasspath.files
println "eclipse plusConfigurations: " + project.eclipse.classpath.plusConfigurations*.name
System.exit(0)
