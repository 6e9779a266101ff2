#!/usr/bin/env python3
"""Prepare AndroidX/Material AARs for a Maven + Robolectric build (no Android SDK, no Gradle).

Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin copied the
AARs into <aar-main> (compile+runtime scope) and <aar-test> (test scope).  It:
  1. unzips each AAR's classes.jar and libs/*.jar into target/classes (test AARs: target/test-classes),
  2. rewrites each AAR's res/ so Debian's aapt (v1, Android 10, framework-res API 29) accepts it
     (aapt2-only <id>/<macro> tags, duplicate styleable attrs, framework names newer than API 29),
  3. runs aapt once over the app's res + all AAR res: R.java for the app package, its extra
     packages (--extra-packages) and every AAR package, plus a resource apk for Robolectric,
  4. writes com/android/tools/test_config.properties (read by Robolectric's RobolectricTestRunner).
"""
import argparse, glob, io, os, re, shutil, subprocess, sys, zipfile

ap = argparse.ArgumentParser()
ap.add_argument('--aar-main', required=True)
ap.add_argument('--aar-test')
ap.add_argument('--work', required=True)
ap.add_argument('--manifest', required=True)
ap.add_argument('--res', required=True)
ap.add_argument('--assets')
ap.add_argument('--classes', required=True)
ap.add_argument('--test-classes', required=True)
ap.add_argument('--gen', required=True)
ap.add_argument('--apk', required=True)
ap.add_argument('--extra-packages', default='')
ap.add_argument('--framework', default='/usr/share/android-framework-res/framework-res.apk')
ap.add_argument('--aapt', default='aapt')
ap.add_argument('--min-sdk', default='21')
ap.add_argument('--target-sdk', default='35')
a = ap.parse_args()

def log(*m):
    print('[android-res]', *m, flush=True)

def unzip_jar_bytes(data, dest):
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for n in z.namelist():
            if n.endswith('/') or n in ('META-INF/MANIFEST.MF',) or n.startswith('META-INF/') and n.endswith(('.SF', '.RSA', '.DSA')):
                continue
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as f:
                f.write(z.read(n))

def explode(aar_path, work, classes_dest):
    name = os.path.basename(aar_path)[:-4]
    d = os.path.join(work, name)
    stamp = os.path.join(d, '.stamp')
    fresh = not (os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar_path))
    with zipfile.ZipFile(aar_path) as z:
        if fresh:
            shutil.rmtree(d, ignore_errors=True)
            os.makedirs(d)
            for n in z.namelist():
                if n.startswith(('res/', 'assets/')) or n in ('AndroidManifest.xml', 'R.txt'):
                    z.extract(n, d)
            open(stamp, 'w').close()
        # classes always go to target/classes (mvn clean wipes them)
        for n in z.namelist():
            if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                unzip_jar_bytes(z.read(n), classes_dest)
    m = open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read()
    pkg = re.search(r'package="([^"]+)"', m).group(1)
    return name, d, pkg

# ---------- 1. AARs ----------
os.makedirs(a.work, exist_ok=True)
libs = []  # (name, dir, package)
main_aars = sorted(glob.glob(os.path.join(a.aar_main, '*.aar')))
main_names = {os.path.basename(p) for p in main_aars}
for p in main_aars:
    libs.append(explode(p, os.path.join(a.work, 'aar'), a.classes))
test_only = []
if a.aar_test:
    for p in sorted(glob.glob(os.path.join(a.aar_test, '*.aar'))):
        if os.path.basename(p) not in main_names:
            test_only.append(explode(p, os.path.join(a.work, 'aar'), a.test_classes))
log(f'{len(libs)} AARs unpacked into {a.classes}, {len(test_only)} test-only AARs into {a.test_classes}')

# ---------- 2. make AAR res digestible for aapt v1 ----------
def framework_names(fw):
    out = subprocess.run([a.aapt, 'dump', 'resources', fw], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x01[0-9a-f]{6} android:([a-z-]+/[A-Za-z0-9_.]+)', out))

fw = framework_names(a.framework)
log(f'{len(fw)} framework resources in {a.framework}')

macros = {}
for name, d, pkg in libs:
    for f in glob.glob(os.path.join(d, 'res', 'values*', '*.xml')):
        s = open(f, encoding='utf-8').read()
        for k, v in re.findall(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', s, re.S):
            macros[k] = v.strip()

def fix_unknown_framework(s, where):
    # @android:type/name references that API 29's framework lacks
    def ref(m):
        t, n = m.group(1), m.group(2)
        if f'{t}/{n}' in fw:
            return m.group(0)
        if t == 'color':
            return '#ff808080'
        if t == 'dimen':
            return '0dp'
        log(f'WARN unknown framework ref {m.group(0)} in {where}')
        return m.group(0)
    s = re.sub(r'@android:([a-z]+)/([A-Za-z0-9_.]+)', ref, s)
    # android:xxx="..." XML attributes newer than API 29 (e.g. android:lStar in color-v31)
    def xattr(m):
        return m.group(0) if f'attr/{m.group(1)}' in fw else ''
    s = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"', xattr, s)
    # <item name="android:xxx"> in styles / <attr name="android:xxx"/> in styleables
    def item(m):
        return m.group(0) if f'attr/{m.group(1)}' in fw else ''
    s = re.sub(r'<item\s+name="android:([A-Za-z0-9_]+)"[^>]*>.*?</item>', item, s, flags=re.S)
    def sattr(m):
        # keep the R.styleable.X_android_foo field: define an app attr named android_foo instead
        return m.group(0) if f'attr/{m.group(1)}' in fw else f'<attr name="android_{m.group(1)}" format="float|integer|reference|color|dimension|boolean|string"/>'
    # aapt v1 refuses a format on a framework attr (constraintlayout: <attr format="dimension" name="android:translationX"/>)
    s = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[A-Za-z0-9_]+)"\s*/>', r'<attr name="\1"/>', s)
    s = re.sub(r'<attr\s+name="(android:[A-Za-z0-9_]+)"\s+format="[^"]*"\s*/>', r'<attr name="\1"/>', s)
    s = re.sub(r'<attr\s+name="android:([A-Za-z0-9_]+)"\s*/>', sattr, s)
    return s

def dedupe_styleables(s):
    def block(m):
        seen = set()
        def one(am):
            n = am.group(1)
            if n in seen:
                return ''
            seen.add(n)
            return am.group(0)
        body = re.sub(r'<attr\s+name="([^"]+)"[^>]*/>', one, m.group(2))
        return m.group(1) + body + m.group(3)
    return re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', block, s, flags=re.S)

res_dirs = []
for name, d, pkg in libs:
    src = os.path.join(d, 'res')
    if not os.path.isdir(src) or not os.listdir(src):
        continue
    dst = os.path.join(d, 'res-aapt1')
    if not os.path.exists(os.path.join(d, '.fixed')):
        shutil.rmtree(dst, ignore_errors=True)
        shutil.copytree(src, dst)
        for f in glob.glob(os.path.join(dst, '**', '*.xml'), recursive=True):
            s = open(f, encoding='utf-8').read()
            o = s
            if os.path.basename(os.path.dirname(f)).startswith('values'):
                s = re.sub(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<macro\s+name="[^"]+"\s*>.*?</macro>', '', s, flags=re.S)
                s = dedupe_styleables(s)
                # aapt2 allows <dimen>30%</dimen>; aapt v1 only the <item type="dimen"> form
                s = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*</dimen>', r'<item name="\1" type="dimen">\2</item>', s)
            s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], s)
            s = fix_unknown_framework(s, f)
            if s != o:
                open(f, 'w', encoding='utf-8').write(s)
        open(os.path.join(d, '.fixed'), 'w').close()
    res_dirs.append(dst)

# aapt v1 fails on a forward @id/x whose @+id/x comes later in the same file: declare every @+id up front
ids = set()
for f in glob.glob(os.path.join(a.res, '**', '*.xml'), recursive=True) + [g for r in res_dirs for g in glob.glob(os.path.join(r, '**', '*.xml'), recursive=True)]:
    ids.update(re.findall(r'@\+id/([A-Za-z0-9_.]+)', open(f, encoding='utf-8').read()))
ids_dir = os.path.join(a.work, 'ids-res')
os.makedirs(os.path.join(ids_dir, 'values'), exist_ok=True)
with open(os.path.join(ids_dir, 'values', 'ids.xml'), 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    f.writelines(f'    <item type="id" name="{i}"/>\n' for i in sorted(ids))
    f.write('</resources>\n')
res_dirs.append(ids_dir)

# ---------- 3. aapt ----------
shutil.rmtree(a.gen, ignore_errors=True)
os.makedirs(a.gen, exist_ok=True)
os.makedirs(os.path.dirname(a.apk), exist_ok=True)
pkgs = [p for p in a.extra_packages.split(':') if p]  # the app's own extra R packages get a full copy of R
cmd = [a.aapt, 'package', '-f', '-m', '--auto-add-overlay',
       '--min-sdk-version', a.min_sdk, '--target-sdk-version', a.target_sdk,
       '-M', a.manifest, '-I', a.framework, '-J', a.gen, '-F', a.apk,
       '--output-text-symbols', os.path.dirname(a.apk),
       '-S', a.res]
if pkgs:
    cmd += ['--extra-packages', ':'.join(pkgs)]
for r in res_dirs:
    cmd += ['-S', r]
if a.assets and os.path.isdir(a.assets):
    cmd += ['-A', a.assets]
log('aapt package:', len(res_dirs), 'AAR res dirs,', len(pkgs), 'extra R packages')
r = subprocess.run(cmd)
if r.returncode:
    sys.exit(r.returncode)

# ---------- 3a. the app's styleables: each attr index also under the attr's own name, where that name is unique
own = {}
for f in glob.glob(os.path.join(a.res, 'values*', '*.xml')):
    for m in re.finditer(r'<declare-styleable\s+name="([^"]+)"\s*>(.*?)</declare-styleable>', open(f, encoding='utf-8').read(), re.S):
        for attr in re.findall(r'<attr\s+name="([^"]+)"', m.group(2)):
            own.setdefault(attr, []).append(m.group(1))
app_pkg = re.search(r'package="([^"]+)"', open(a.manifest, encoding='utf-8').read()).group(1)
for pkg in [app_pkg] + pkgs:
    rj = os.path.join(a.gen, *pkg.split('.'), 'R.java')
    s = re.sub(r'\s*/\*.*?\*/', '', open(rj, encoding='utf-8').read(), flags=re.S)  # aapt's javadoc is most of R
    names = set(re.findall(r'public static final int(?:\[\])? (\w+)', s[s.index('class styleable {'):]))
    index = dict(re.findall(r'public static final int (\w+)\s*=\s*(\d+);', s[s.index('class styleable {'):]))
    lines = [f'        public static final int {attr} = {index[style[0] + "_" + attr]};\n'
             for attr, style in sorted(own.items()) if len(style) == 1 and attr not in names and ':' not in attr]
    s = s.replace('    public static final class styleable {\n', '    public static final class styleable {\n' + ''.join(lines), 1)
    open(rj, 'w', encoding='utf-8').write(s)

# ---------- 3b. one R class per AAR package, holding only the symbols of that AAR's R.txt ----------
final = {}
for line in open(os.path.join(os.path.dirname(a.apk), 'R.txt'), encoding='utf-8'):
    parts = line.split(' ', 3)
    if len(parts) == 4:
        final[(parts[1], parts[2])] = (parts[0], parts[3].strip())
missing = 0
for name, d, pkg in libs:
    rtxt = os.path.join(d, 'R.txt')
    if pkg in pkgs or not os.path.exists(rtxt):
        continue
    by_type = {}
    for line in open(rtxt, encoding='utf-8'):
        parts = line.split(' ', 3)
        if len(parts) < 3:
            continue
        key = (parts[1], parts[2])
        if key not in final:
            missing += 1
            continue
        by_type.setdefault(parts[1], []).append((parts[2],) + final[key])
    if not by_type:
        continue
    out = os.path.join(a.gen, *pkg.split('.'), 'R.java')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, 'w', encoding='utf-8') as f:
        f.write(f'/* generated from {name}/R.txt with the app\'s final ids */\npackage {pkg};\n\npublic final class R {{\n')
        for t in sorted(by_type):
            f.write(f'    public static final class {t} {{\n')
            for n, kind, v in by_type[t]:
                f.write(f'        public static final {kind} {n} = {v};\n' if kind == 'int' else f'        public static final int[] {n} = {v};\n')
            f.write('    }\n')
        f.write('}\n')
log(f'R classes for AAR packages written ({missing} R.txt symbols without a resource, skipped)')

# ---------- 4. Robolectric build-system properties ----------
merged_manifest = os.path.join(os.path.dirname(a.apk), 'AndroidManifest.xml')
shutil.copyfile(a.manifest, merged_manifest)
tc = os.path.join(a.test_classes, 'com', 'android', 'tools', 'test_config.properties')
os.makedirs(os.path.dirname(tc), exist_ok=True)
with open(tc, 'w') as f:
    f.write(f'android_merged_manifest={os.path.abspath(merged_manifest)}\n')
    f.write(f'android_resource_apk={os.path.abspath(a.apk)}\n')
log('wrote', tc)
