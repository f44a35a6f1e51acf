// Unpacks each AAR dependency under target/aars, points the artifact at its classes.jar so Maven
// puts it on the compile and test class paths, and exports aapt's -S list and --extra-packages.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

def base = new File(project.build.directory, 'aars')
def handler = new DefaultArtifactHandler('aar')
handler.addedToClasspath = true
handler.extension = 'aar'
handler.language = 'java'
def resDirs = []
def packages = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(base, "${a.groupId}-${a.artifactId}-${a.baseVersion}")
    if (!dir.exists()) {
        def zip = new ZipFile(a.file)
        zip.entries().each { e ->
            def out = new File(dir, e.name)
            if (e.directory) {
                out.mkdirs()
            } else {
                out.parentFile.mkdirs()
                out.bytes = zip.getInputStream(e).bytes
            }
        }
        zip.close()
        // aapt v1 knows no short <id name="x"/> form
        def resRoot = new File(dir, 'res')
        if (resRoot.isDirectory()) resRoot.eachFileRecurse { f ->
            if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
                def text = f.text
                def fixed = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                if (fixed != text) f.text = fixed
            }
        }
    }
    def jar = new File(dir, 'classes.jar')
    if (!jar.exists()) {
        jar.parentFile.mkdirs()
        new java.util.jar.JarOutputStream(new FileOutputStream(jar)).close()
    }
    a.file = jar
    a.artifactHandler = handler
    def res = new File(dir, 'res')
    if (res.isDirectory() && res.list().length > 0) {
        resDirs << res.absolutePath
    }
    def rTxt = new File(dir, 'R.txt')
    if (rTxt.exists() && rTxt.length() > 0) {
        packages << new groovy.xml.XmlSlurper().parse(new File(dir, 'AndroidManifest.xml')).@package.toString()
    }
}
project.properties['aar.res'] = resDirs.collect { '-S ' + it }.join(' ')
project.properties['aar.packages'] = packages.unique().join(':')
new File(project.build.directory, 'generated-sources/r').mkdirs()
