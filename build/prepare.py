#!/usr/bin/env python3
"""Build steps Maven has no plugin for (run by exec-maven-plugin in generate-sources; see build/README.md).

1. sources:   src/main/java minus the patterns of build/kept-out.txt -> <buildDir>/build-src (made anew each run)
2. aars:      each AAR's classes.jar and libs/*.jar -> <buildDir>/classes (test-scope AARs -> test-classes);
              META-INF/*.kotlin_module renamed per library, META-INF/services concatenated
3. resources: library res preprocessed for Debian aapt v1 (see preprocess_res), a tiny extra `android` package for
              framework names newer than framework-res.apk (API 29), aapt over src/main/res + every library res ->
              R.java (app package and --extra-packages) + resources.ap_; one R.java per library package from its
              R.txt with the final ids; com/android/tools/test_config.properties for Robolectric.
Only python3's standard library, aapt and the JDK's javap are used.
"""
import argparse
import hashlib
import os
import re
import shutil
import subprocess
import sys
import time
import xml.etree.ElementTree as ET
import zipfile

ANDROID_NS = 'http://schemas.android.com/apk/res/android'
AAPT_NS = 'http://schemas.android.com/aapt'
NAMESPACES = {
    'android': ANDROID_NS,
    'app': 'http://schemas.android.com/apk/res-auto',
    'tools': 'http://schemas.android.com/tools',
    'aapt': AAPT_NS,
    'xliff': 'urn:oasis:names:tc:xliff:document:1.2',
}
for _p, _u in NAMESPACES.items():
    ET.register_namespace(_p, _u)

# R packages the code names for the app's own resource table (survey/rclasses.tsv); aapt writes one identical R each.
# The pom passes its property appRPackages (--r-packages), which overrides this default.
APP_R_PACKAGES = [
    'com.bosch.ptmt.cysano', 'com.bosch.ptmt.measrOn', 'com.bosch.ptmt.cysaNo', 'com.bosch.ciamsdk',
    'com.bosch.app.lib', 'com.bosch.app.lib.ext', 'com.bosch.ptmt.cloudconnectionhandler', 'androidx.loader',
]
APP_CUSTOM_PACKAGE = 'com.bosch.ptmt.cysano'  # Robolectric's android_custom_package: the first of --r-packages
# formats of framework attributes newer than API 29 that library resources use (others get reference|... below)
NEW_ATTR_FORMATS = {'lStar': 'float'}

STAMP_VERSION = '3'  # bump to force the AAR/res steps to run again after changing this script


def log(msg):
    print('[prepare] ' + msg, flush=True)


def fingerprint(paths, with_mtime=True):
    h = hashlib.sha1(STAMP_VERSION.encode())
    h.update(open(__file__, 'rb').read())
    for p in paths:
        if not with_mtime:  # files copied anew each build (the AARs): name and size
            h.update(f'{os.path.basename(p)}\0{os.path.getsize(p)}\n'.encode())
            continue
        if os.path.isdir(p):
            for root, dirs, files in os.walk(p):
                dirs.sort()
                for f in sorted(files):
                    fp = os.path.join(root, f)
                    st = os.stat(fp)
                    h.update(f'{fp}\0{st.st_size}\0{st.st_mtime_ns}\n'.encode())
        elif os.path.exists(p):
            st = os.stat(p)
            h.update(f'{p}\0{st.st_size}\0{st.st_mtime_ns}\n'.encode())
        else:
            h.update(f'{p}\0missing\n'.encode())
    return h.hexdigest()


def stamp_ok(stamp_file, fp):
    return os.path.exists(stamp_file) and open(stamp_file).read().strip() == fp


def write_stamp(stamp_file, fp):
    os.makedirs(os.path.dirname(stamp_file), exist_ok=True)
    with open(stamp_file, 'w') as f:
        f.write(fp + '\n')


# ---------------------------------------------------------------------------------------------------------------
# 1. sources
# ---------------------------------------------------------------------------------------------------------------

def ant_to_regex(pattern):
    pattern = pattern.strip().replace('\\', '/').lstrip('/')
    if pattern.endswith('/'):
        pattern += '**'
    toks = pattern.split('/')
    out = ''
    for i, tok in enumerate(toks):
        last = i == len(toks) - 1
        if tok == '**':
            out += '.*' if last else '(?:.*/)?'
            continue
        seg = ''
        for ch in tok:
            if ch == '*':
                seg += '[^/]*'
            elif ch == '?':
                seg += '[^/]'
            else:
                seg += re.escape(ch)
        out += seg if last else seg + '/'
    return re.compile(out + r'\Z')


def read_kept_out(path):
    rules = []
    if not os.path.exists(path):
        return rules
    for n, line in enumerate(open(path, encoding='utf-8'), 1):
        line = line.rstrip('\n')
        if not line.strip() or line.lstrip().startswith('#'):
            continue
        pat = line.split('\t', 1)[0].strip()
        if pat:
            rules.append((pat, ant_to_regex(pat), f'{os.path.basename(path)}:{n}'))
    return rules


def copy_sources(basedir, build_dir, kept_out, extra_kept_out=''):
    src = os.path.join(basedir, 'src', 'main', 'java')
    dst = os.path.join(build_dir, 'build-src')
    rules = read_kept_out(kept_out)
    if extra_kept_out:  # -DkeptOutExtra=<file>: more patterns for one's own build, same format
        rules += read_kept_out(extra_kept_out)
    used = set()
    if os.path.exists(dst):
        shutil.rmtree(dst)
    os.makedirs(dst)
    copied = kept = 0
    for root, dirs, files in os.walk(src):
        dirs.sort()
        for f in sorted(files):
            fp = os.path.join(root, f)
            rel = os.path.relpath(fp, src).replace(os.sep, '/')
            hit = False
            for pat, rx, n in rules:
                if rx.match(rel):
                    used.add(n)
                    hit = True
                    break
            if hit:
                kept += 1
                continue
            out = os.path.join(dst, rel)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copy2(fp, out)
            copied += 1
    unused = [(n, pat) for pat, rx, n in rules if n not in used]
    log(f'sources: {copied} files -> {dst}, {kept} kept out by {os.path.basename(kept_out)}' + (f' + {os.path.basename(extra_kept_out)}' if extra_kept_out else ''))
    for n, pat in unused[:20]:
        log(f'  {n} matches no file (an earlier line may have taken them): {pat}')
    if len(unused) > 20:
        log(f'  ... {len(unused) - 20} more unused kept-out lines')


# ---------------------------------------------------------------------------------------------------------------
# 2. AARs
# ---------------------------------------------------------------------------------------------------------------

def list_aars(d):
    if not os.path.isdir(d):
        return []
    return sorted(f for f in os.listdir(d) if f.endswith('.aar'))


def explode_aar(aar_path, out_dir):
    if os.path.exists(out_dir):
        shutil.rmtree(out_dir)
    os.makedirs(out_dir)
    with zipfile.ZipFile(aar_path) as z:
        z.extractall(out_dir)


def merge_jars_into(lib_name, jars, classes_dir, services, written):
    os.makedirs(classes_dir, exist_ok=True)
    for jar in jars:
        jar_tag = lib_name if os.path.basename(jar) == 'classes.jar' else \
            lib_name + '_' + os.path.splitext(os.path.basename(jar))[0]
        with zipfile.ZipFile(jar) as z:
            for info in z.infolist():
                name = info.filename
                if name.endswith('/'):
                    continue
                base = name.rsplit('/', 1)[-1]
                if name == 'META-INF/MANIFEST.MF' or base == 'module-info.class' or \
                        re.match(r'META-INF/[^/]+\.(SF|RSA|DSA|EC)\Z', name):
                    continue
                if name.startswith('META-INF/services/'):
                    services.setdefault(name, []).append(z.read(info).decode('utf-8', 'replace'))
                    continue
                if name.startswith('META-INF/') and name.endswith('.kotlin_module'):
                    name = 'META-INF/' + jar_tag + '__' + base
                out = os.path.join(classes_dir, name)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                with open(out, 'wb') as f:
                    f.write(z.read(info))
                written.add(name)


def write_services(classes_dir, services, written):
    for name, parts in services.items():
        written.add(name)
        lines, seen = [], set()
        for part in parts:
            for line in part.splitlines():
                key = line.split('#', 1)[0].strip()
                if key and key in seen:
                    continue
                seen.add(key)
                lines.append(line)
        out = os.path.join(classes_dir, name)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, 'w', encoding='utf-8') as f:
            f.write('\n'.join(lines) + '\n')


AAR_FILES = '.aar-files'


def prune_compiled(build_dir):
    """Deletes from classes/ and test-classes/ everything the AARs did not put there (the compilers' output of the
    last build), and maven-compiler-plugin's state: Kotlin and javac then compile everything anew, and a class whose
    source was removed or kept out since cannot linger on the class path."""
    removed = 0
    for d in (os.path.join(build_dir, 'classes'), os.path.join(build_dir, 'test-classes')):
        lst = os.path.join(d, AAR_FILES)
        if not os.path.exists(lst):
            continue
        keep = set(open(lst).read().split('\n')) | {AAR_FILES, '.aar-stamp'}
        for root, dirs, files in os.walk(d, topdown=False):
            for f in files:
                rel = os.path.relpath(os.path.join(root, f), d).replace(os.sep, '/')
                if rel not in keep:
                    os.remove(os.path.join(root, f))
                    removed += 1
            if root != d and not os.listdir(root):
                os.rmdir(root)
    status = os.path.join(build_dir, 'maven-status')
    if os.path.exists(status):
        shutil.rmtree(status)
    if removed:
        log(f'classes: {removed} files of the last compile removed')


def unpack_aars(build_dir):
    main_dir = os.path.join(build_dir, 'aars', 'main')
    all_dir = os.path.join(build_dir, 'aars', 'all')
    main = list_aars(main_dir)
    test_only = [a for a in list_aars(all_dir) if a not in set(main)]
    exploded = os.path.join(build_dir, 'aar')
    libs = []
    for scope, names, src in (('main', main, main_dir), ('test', test_only, all_dir)):
        for a in names:
            libs.append({'scope': scope, 'file': os.path.join(src, a), 'name': a[:-4],
                         'dir': os.path.join(exploded, a[:-4])})
    classes = os.path.join(build_dir, 'classes')
    test_classes = os.path.join(build_dir, 'test-classes')
    fp = fingerprint([l['file'] for l in libs], with_mtime=False)
    stamp = os.path.join(classes, '.aar-stamp')
    if stamp_ok(stamp, fp) and stamp_ok(os.path.join(test_classes, '.aar-stamp'), fp) and \
            all(os.path.isdir(l['dir']) for l in libs):
        log(f'aars: {len(main)} main, {len(test_only)} test-only: unchanged')
        prune_compiled(build_dir)
        return libs, False
    t = time.time()
    # the AAR set changed: start the class dirs afresh (else classes of a removed AAR stay), and drop
    # maven-compiler-plugin's state so that javac compiles everything again
    for d in (classes, test_classes, exploded, os.path.join(build_dir, 'maven-status')):
        if os.path.exists(d):
            shutil.rmtree(d)
    svc_main, svc_test = {}, {}
    written_main, written_test = set(), set()
    for l in libs:
        explode_aar(l['file'], l['dir'])
        jars = [os.path.join(l['dir'], 'classes.jar')] if os.path.exists(os.path.join(l['dir'], 'classes.jar')) else []
        libdir = os.path.join(l['dir'], 'libs')
        if os.path.isdir(libdir):
            jars += [os.path.join(libdir, j) for j in sorted(os.listdir(libdir)) if j.endswith('.jar')]
        if l['scope'] == 'main':
            merge_jars_into(l['name'], jars, classes, svc_main, written_main)
        else:
            merge_jars_into(l['name'], jars, test_classes, svc_test, written_test)
    write_services(classes, svc_main, written_main)
    write_services(test_classes, svc_test, written_test)
    for d, written in ((classes, written_main), (test_classes, written_test)):
        with open(os.path.join(d, AAR_FILES), 'w') as f:
            f.write('\n'.join(sorted(written)) + '\n')
    write_stamp(stamp, fp)
    write_stamp(os.path.join(test_classes, '.aar-stamp'), fp)
    log(f'aars: {len(main)} main -> {classes}, {len(test_only)} test-only -> {test_classes} ({time.time() - t:.1f}s)')
    return libs, True


# ---------------------------------------------------------------------------------------------------------------
# 3. resources
# ---------------------------------------------------------------------------------------------------------------

MACRO_REF = re.compile(r'@macro/([A-Za-z0-9_.]+)')
PLUS_ID = re.compile(r'@\+id/([A-Za-z0-9_.]+)')


def aar_package(lib_dir):
    mf = os.path.join(lib_dir, 'AndroidManifest.xml')
    if not os.path.exists(mf):
        return None
    m = re.search(r'<manifest[^>]*\spackage\s*=\s*"([^"]+)"', open(mf, encoding='utf-8', errors='replace').read())
    return m.group(1) if m else None


def is_values_dir(d):
    return d == 'values' or d.startswith('values-')


def parse_xml(path):
    try:
        return ET.parse(path)
    except ET.ParseError as e:
        log(f'  warning: cannot parse {path}: {e}')
        return None


def write_xml(tree, path):
    tree.write(path, encoding='utf-8', xml_declaration=True)


def collect_macros(res_dirs):
    macros = {}
    for res in res_dirs:
        for d in sorted(os.listdir(res)):
            if not is_values_dir(d):
                continue
            for f in sorted(os.listdir(os.path.join(res, d))):
                p = os.path.join(res, d, f)
                txt = open(p, encoding='utf-8').read()
                if '<macro' not in txt:
                    continue
                tree = parse_xml(p)
                if tree is None:
                    continue
                for el in tree.getroot():
                    if el.tag == 'macro':
                        macros[el.get('name')] = (el.text or '').strip()
    return macros


def resolve_macros(text, macros):
    for _ in range(10):
        new = MACRO_REF.sub(lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    return text


def preprocess_values(path, macros, declared_ids):
    tree = parse_xml(path)
    if tree is None:
        return
    root = tree.getroot()
    changed = False
    for el in list(root):
        tag = el.tag
        if tag == 'macro':
            root.remove(el)
            changed = True
            continue
        if tag == 'id':
            el.tag = 'item'
            el.set('type', 'id')
            changed = True
        if el.tag == 'item' and el.get('type') == 'id':
            declared_ids.add(el.get('name'))
        if tag == 'dimen' and (el.text or '').strip().endswith(('%', '%p')):
            el.tag = 'item'
            el.set('type', 'dimen')
            el.set('format', 'fraction')
            changed = True
        if tag == 'declare-styleable':
            seen = set()
            for a in list(el):
                if a.tag != 'attr':
                    continue
                n = a.get('name')
                if n in seen:
                    el.remove(a)
                    changed = True
                    continue
                seen.add(n)
                if n and n.startswith('android:') and a.get('format') is not None:
                    del a.attrib['format']
                    changed = True
    # macro references anywhere in the text of this file
    for el in root.iter():
        if el.text and '@macro/' in el.text:
            el.text = resolve_macros(el.text, macros)
            changed = True
        for k, v in list(el.attrib.items()):
            if '@macro/' in v:
                el.set(k, resolve_macros(v, macros))
                changed = True
    if changed:
        write_xml(tree, path)


def file_namespaces(text):
    return dict(re.findall(r'xmlns:([A-Za-z0-9_]+)\s*=\s*"([^"]+)"', text))


def extract_inline_attrs(path, res_type_dir):
    """<aapt:attr name="android:drawable"><vector/></aapt:attr> -> own file + attribute reference (as aapt2 does)."""
    text = open(path, encoding='utf-8').read()
    nsmap = file_namespaces(text)
    tree = parse_xml(path)
    if tree is None:
        return 0
    base = os.path.splitext(os.path.basename(path))[0]
    type_name = res_type_dir.split('-')[0]
    counter = [0]
    out_dir = os.path.dirname(path)

    def walk(el):
        for child in list(el):
            if child.tag == '{%s}attr' % AAPT_NS:
                attr = child.get('name')
                inner = [c for c in child]
                el.remove(child)
                if not inner:
                    continue
                walk(inner[0])
                name = f'{base}__{counter[0]}'
                counter[0] += 1
                ET.ElementTree(inner[0]).write(os.path.join(out_dir, name + '.xml'), encoding='utf-8',
                                               xml_declaration=True)
                if ':' in attr:
                    pfx, local = attr.split(':', 1)
                    key = '{%s}%s' % (nsmap.get(pfx, NAMESPACES.get(pfx, pfx)), local)
                else:
                    key = attr
                el.set(key, f'@{type_name}/{name}')
            else:
                walk(child)

    walk(tree.getroot())
    write_xml(tree, path)
    return counter[0]


def preprocess_res(src_res, dst_res, macros):
    """Copy one library's res for aapt v1: macros inlined, <id> items, styleable fixes, fraction dimens,
    inline aapt:attr extracted, every @+id declared in a values file."""
    shutil.copytree(src_res, dst_res)
    declared_ids, plus_ids = set(), set()
    extracted = 0
    for d in sorted(os.listdir(dst_res)):
        dp = os.path.join(dst_res, d)
        if not os.path.isdir(dp):
            continue
        for f in sorted(os.listdir(dp)):
            p = os.path.join(dp, f)
            if not f.endswith('.xml'):
                continue
            if is_values_dir(d):
                preprocess_values(p, macros, declared_ids)
                continue
            text = open(p, encoding='utf-8').read()
            new = resolve_macros(text, macros) if '@macro/' in text else text
            if new != text:
                with open(p, 'w', encoding='utf-8') as fh:
                    fh.write(new)
            plus_ids.update(PLUS_ID.findall(new))
            if 'aapt:attr' in new or AAPT_NS in new:
                extracted += extract_inline_attrs(p, d)
    # ids referenced with @+id (also in the values files: styles) but not declared
    for d in sorted(os.listdir(dst_res)):
        if is_values_dir(d):
            for f in os.listdir(os.path.join(dst_res, d)):
                plus_ids.update(PLUS_ID.findall(open(os.path.join(dst_res, d, f), encoding='utf-8').read()))
    missing = sorted(plus_ids - declared_ids)
    if missing:
        write_ids(os.path.join(dst_res, 'values', 'zz_predeclared_ids.xml'), missing)
    return extracted


def write_ids(path, names):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for n in names:
            f.write(f'  <item type="id" name="{n}"/>\n')
        f.write('</resources>\n')


def app_ids(app_res, out_res):
    """Every @+id of src/main/res that its values don't declare, in a res dir of its own (second -S)."""
    if os.path.exists(out_res):
        shutil.rmtree(out_res)
    if not os.path.isdir(app_res):
        return 0
    declared, plus = set(), set()
    for root, dirs, files in os.walk(app_res):
        for f in files:
            if not f.endswith('.xml'):
                continue
            txt = open(os.path.join(root, f), encoding='utf-8', errors='replace').read()
            plus.update(PLUS_ID.findall(txt))
            if is_values_dir(os.path.basename(root)):
                declared.update(re.findall(r'<item\b[^>]*\btype="id"[^>]*\bname="([^"]+)"', txt))
                declared.update(re.findall(r'<item\b[^>]*\bname="([^"]+)"[^>]*\btype="id"', txt))
                declared.update(re.findall(r'<id\b[^>]*\bname="([^"]+)"', txt))
    missing = sorted(plus - declared)
    if missing:
        write_ids(os.path.join(out_res, 'values', 'ids.xml'), missing)
    return len(missing)


def framework_names(aapt, framework_res, cache):
    if os.path.exists(cache):
        return set(open(cache).read().split())
    out = subprocess.run([aapt, 'dump', 'resources', framework_res], capture_output=True, text=True).stdout
    names = set(re.findall(r'spec resource 0x[0-9a-f]+ android:([a-z]+/[A-Za-z0-9_.]+):', out))
    with open(cache, 'w') as f:
        f.write('\n'.join(sorted(names)))
    return names


def android_r_ids(android_all, types, cache):
    """type/name -> id from android-all's android.R$<type> (javap -constants)."""
    if os.path.exists(cache):
        return dict(l.split() for l in open(cache) if l.strip())
    ids = {}
    for t in types:
        r = subprocess.run(['javap', '-constants', '-cp', android_all, f'android.R${t}'],
                           capture_output=True, text=True)
        for name, val in re.findall(r'public static final int (\w+) = (-?\d+);', r.stdout):
            ids[f'{t}/{name}'] = '0x%08x' % (int(val) & 0xffffffff)
    with open(cache, 'w') as f:
        f.write(''.join(f'{k} {v}\n' for k, v in sorted(ids.items())))
    return ids


REF_PATTERNS = [
    (re.compile(r'[?@]android:attr/([A-Za-z0-9_]+)'), 'attr'),
    (re.compile(r'\?android:([A-Za-z][A-Za-z0-9_]*)\b(?!/)'), 'attr'),
    (re.compile(r'\bandroid:([A-Za-z][A-Za-z0-9_]*)\s*='), 'attr'),
    (re.compile(r'name="android:([A-Za-z0-9_]+)"'), 'attr'),
    (re.compile(r'@android:(color|dimen|drawable|style|string|integer|bool|id|layout|anim|interpolator)/([A-Za-z0-9_.]+)'), None),
]


def android_refs(res_dirs):
    refs = set()
    for res in res_dirs:
        for root, dirs, files in os.walk(res):
            for f in files:
                if not f.endswith('.xml'):
                    continue
                txt = open(os.path.join(root, f), encoding='utf-8', errors='replace').read()
                for rx, t in REF_PATTERNS:
                    for m in rx.findall(txt):
                        refs.add(f'{t}/{m}' if t else f'{m[0]}/{m[1]}')
    return refs


def build_extra_android(aapt, work, refs, known, android_ids):
    """A tiny package named `android` holding the framework names newer than framework-res.apk, pinned to their
    API-35 ids; aapt gets it as -I BEFORE framework-res.apk (in the other order the attributes are dropped)."""
    missing = sorted(r for r in refs if r not in known)
    pinned = [r for r in missing if r in android_ids]
    unknown = [r for r in missing if r not in android_ids]
    if unknown:
        log(f'  android names in library res known neither to framework-res.apk nor android-all: {unknown[:10]}')
    d = os.path.join(work, 'extra-android')
    if os.path.exists(d):
        shutil.rmtree(d)
    os.makedirs(os.path.join(d, 'res', 'values'))
    with open(os.path.join(d, 'AndroidManifest.xml'), 'w') as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    body = []
    for r in pinned:
        t, n = r.split('/', 1)
        if t == 'attr':
            body.append(f'  <attr name="{n}" format="{NEW_ATTR_FORMATS.get(n, "reference|color|dimension|float|integer|boolean|string")}"/>')
        elif t == 'color':
            body.append(f'  <color name="{n}">#ff000000</color>')
        elif t == 'dimen':
            body.append(f'  <dimen name="{n}">0dp</dimen>')
        elif t in ('string',):
            body.append(f'  <string name="{n}">{n}</string>')
        elif t == 'integer':
            body.append(f'  <integer name="{n}">0</integer>')
        elif t == 'bool':
            body.append(f'  <bool name="{n}">false</bool>')
        elif t == 'id':
            body.append(f'  <item type="id" name="{n}"/>')
        elif t == 'style':
            body.append(f'  <style name="{n}"/>')
        else:
            log(f'  warning: cannot pin {r} in the extra android package')
            continue
        body.append(f'  <public type="{t}" name="{n}" id="{android_ids[r]}"/>')
    with open(os.path.join(d, 'res', 'values', 'values.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(body) + '\n</resources>\n')
    apk = os.path.join(work, 'extra-android.apk')
    run([aapt, 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'), '-S', os.path.join(d, 'res'),
         '-F', apk])
    log(f'  extra android package: {len(pinned)} names pinned ({", ".join(pinned[:6])}{" ..." if len(pinned) > 6 else ""})')
    return apk


def run(cmd, **kw):
    r = subprocess.run(cmd, capture_output=True, text=True, **kw)
    if r.returncode != 0:
        sys.stderr.write(r.stdout[-20000:] + r.stderr[-40000:])
        sys.stderr.write(f'\n[prepare] command failed ({r.returncode}): {" ".join(cmd[:6])} ...\n')
        sys.exit(r.returncode)
    return r


def read_rtxt(path):
    """R.txt -> {(type, name): (kind, value)}; kind 'int' or 'int[]'."""
    table = {}
    if not os.path.exists(path):
        return table
    for line in open(path, encoding='utf-8'):
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        kind, t, name, value = parts
        table[(t, name)] = (kind, value.strip())
    return table


def write_library_r(gen_dir, package, symbols, app_table):
    by_type = {}
    missing = 0
    for (t, name), (kind, _v) in symbols.items():
        if (t, name) in app_table:
            kind, value = app_table[(t, name)]
        else:
            missing += 1
            value = '{ }' if kind == 'int[]' else '0'
        by_type.setdefault(t, []).append((name, kind, value))
    out = os.path.join(gen_dir, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, 'w', encoding='utf-8') as f:
        f.write(f'/* Made by build/prepare.py from the library\'s R.txt with the app\'s final ids. */\n'
                f'package {package};\n\npublic final class R {{\n  private R() {{}}\n')
        for t in sorted(by_type):
            f.write(f'  public static final class {t} {{\n    private {t}() {{}}\n')
            for name, kind, value in sorted(by_type[t]):
                if kind == 'int[]':
                    f.write(f'    public static final int[] {name} = {value};\n')
                else:
                    f.write(f'    public static final int {name} = {value};\n')
            f.write('  }\n')
        f.write('}\n')
    return missing


def manifest_package(manifest):
    m = re.search(r'<manifest[^>]*\spackage\s*=\s*"([^"]+)"', open(manifest, encoding='utf-8').read())
    return m.group(1) if m else None


def resources(args, libs, aars_changed):
    basedir, build_dir = args.basedir, args.build_dir
    work = os.path.join(build_dir, 'res-work')
    os.makedirs(work, exist_ok=True)
    app_res = os.path.join(basedir, 'src', 'main', 'res')
    app_assets = os.path.join(basedir, 'src', 'main', 'assets')
    manifest = os.path.join(basedir, 'src', 'main', 'AndroidManifest.xml')
    gen_r = os.path.join(build_dir, 'generated-sources', 'r')
    apk = os.path.join(work, 'resources.ap_')
    main_libs = [l for l in libs if l['scope'] == 'main']

    # 3a. library res, preprocessed once per set of AARs
    lib_res_root = os.path.join(work, 'lib-res')
    lib_fp = fingerprint([l['file'] for l in main_libs], with_mtime=False)
    lib_stamp = os.path.join(work, 'lib-res.stamp')
    if not stamp_ok(lib_stamp, lib_fp) or aars_changed:
        t = time.time()
        if os.path.exists(lib_res_root):
            shutil.rmtree(lib_res_root)
        os.makedirs(lib_res_root)
        srcs = [os.path.join(l['dir'], 'res') for l in main_libs if os.path.isdir(os.path.join(l['dir'], 'res'))]
        macros = collect_macros(srcs)
        extracted = 0
        for l in main_libs:
            src = os.path.join(l['dir'], 'res')
            if os.path.isdir(src) and os.listdir(src):
                extracted += preprocess_res(src, os.path.join(lib_res_root, l['name']), macros)
        known = framework_names(args.aapt, args.framework_res, os.path.join(work, 'framework-names.txt'))
        android_ids = android_r_ids(args.android_all, ['attr', 'color', 'dimen', 'style', 'string', 'integer',
                                                        'bool', 'id', 'drawable', 'layout'],
                                    os.path.join(work, 'android-r-ids.txt'))
        refs = android_refs([os.path.join(lib_res_root, n) for n in os.listdir(lib_res_root)])
        build_extra_android(args.aapt, work, refs, known, android_ids)
        write_stamp(lib_stamp, lib_fp)
        log(f'res: {len(os.listdir(lib_res_root))} library res dirs preprocessed ({len(macros)} macros inlined, '
            f'{extracted} inline aapt:attr extracted, {time.time() - t:.1f}s)')
    extra_apk = os.path.join(work, 'extra-android.apk')

    # 3b. aapt over the app's res + every library res (skipped when nothing changed)
    placeholder = None
    if not os.path.exists(manifest):
        sys.exit('[prepare] src/main/AndroidManifest.xml is missing')
    app_fp = fingerprint([app_res, app_assets, manifest, lib_stamp]) + ':'.join(APP_R_PACKAGES)
    app_stamp = os.path.join(work, 'aapt.stamp')
    test_cfg = os.path.join(build_dir, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
    assets = os.path.join(work, 'assets')
    # 3d. Robolectric's view of the app (binary resources mode); written each run (test-classes is pruned)
    os.makedirs(os.path.dirname(test_cfg), exist_ok=True)
    with open(test_cfg, 'w') as f:
        f.write(f'android_merged_manifest={os.path.abspath(manifest)}\n'
                f'android_merged_assets={os.path.abspath(assets)}\n'
                f'android_resource_apk={os.path.abspath(apk)}\n'
                f'android_custom_package={APP_CUSTOM_PACKAGE}\n')
    if stamp_ok(app_stamp, app_fp) and os.path.exists(apk) and os.path.isdir(gen_r):
        log('res: app resources unchanged; R and resources.ap_ kept')
        return
    t = time.time()
    ids_res = os.path.join(work, 'app-ids')
    n_ids = app_ids(app_res, ids_res)
    if os.path.exists(assets):
        shutil.rmtree(assets)
    os.makedirs(assets)
    for l in main_libs:
        a = os.path.join(l['dir'], 'assets')
        if os.path.isdir(a):
            shutil.copytree(a, assets, dirs_exist_ok=True)
    if os.path.isdir(app_assets):
        shutil.copytree(app_assets, assets, dirs_exist_ok=True)
    if os.path.exists(gen_r):
        shutil.rmtree(gen_r)
    os.makedirs(gen_r)
    symbols_dir = os.path.join(work, 'symbols')
    os.makedirs(symbols_dir, exist_ok=True)
    pkg = manifest_package(manifest)
    extra = [p for p in APP_R_PACKAGES if p != pkg]
    cmd = [args.aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch', '--no-version-vectors',
           '-I', extra_apk, '-I', args.framework_res, '-M', manifest]
    if os.path.isdir(app_res):
        cmd += ['-S', app_res]
    if os.path.isdir(ids_res):
        cmd += ['-S', ids_res]
    for l in main_libs:
        d = os.path.join(lib_res_root, l['name'])
        if os.path.isdir(d):
            cmd += ['-S', d]
    cmd += ['-A', assets, '-J', gen_r, '-F', apk, '--output-text-symbols', symbols_dir,
            '--extra-packages', ':'.join(extra)]
    r = run(cmd)
    warnings = [l for l in (r.stdout + r.stderr).splitlines() if l.strip()]
    if warnings:
        with open(os.path.join(work, 'aapt.log'), 'w') as f:
            f.write('\n'.join(warnings) + '\n')
        log(f'  aapt printed {len(warnings)} lines: {os.path.join(work, "aapt.log")}')
    app_table = read_rtxt(os.path.join(symbols_dir, 'R.txt'))
    # aapt's R.java are mostly javadoc (27 MB for 8 copies): drop the comments, the compilers read them every build
    for p in APP_R_PACKAGES + [pkg]:
        rj = os.path.join(gen_r, *p.split('.'), 'R.java')
        if os.path.exists(rj):
            txt = open(rj, encoding='utf-8').read()
            txt = re.sub(r'/\*.*?\*/', '', txt, flags=re.S)
            txt = re.sub(r'\n\s*\n', '\n', txt)
            with open(rj, 'w', encoding='utf-8') as f:
                f.write(txt)

    # 3c. library R classes with the final ids (as the Android Gradle plugin does for an app)
    done = set(APP_R_PACKAGES) | {pkg}
    lib_syms = {}
    for l in main_libs:
        p = aar_package(l['dir'])
        if not p or p in done:
            continue
        syms = read_rtxt(os.path.join(l['dir'], 'R.txt'))
        if syms:
            lib_syms.setdefault(p, {}).update(syms)
    missing = 0
    for p, syms in sorted(lib_syms.items()):
        missing += write_library_r(gen_r, p, syms, app_table)
    if missing:
        log(f'  warning: {missing} library R.txt symbols not in the app table (written as 0)')

    write_stamp(app_stamp, app_fp)
    log(f'res: aapt -> {apk}, R for {len(extra) + 1} app packages and {len(lib_syms)} library packages '
        f'-> {gen_r} ({len(app_table)} symbols, {n_ids} app @+id pre-declared, {time.time() - t:.1f}s)')


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--basedir', required=True)
    ap.add_argument('--build-dir', required=True)
    ap.add_argument('--aapt', default='/usr/bin/aapt')
    ap.add_argument('--framework-res', default='/usr/share/android-framework-res/framework-res.apk')
    ap.add_argument('--android-all', required=True)
    ap.add_argument('--kept-out', default='')
    ap.add_argument('--kept-out-extra', default='')
    ap.add_argument('--r-packages', default='')
    ap.add_argument('--skip-res', action='store_true')
    args = ap.parse_args()
    global APP_R_PACKAGES, APP_CUSTOM_PACKAGE
    if args.r_packages.strip():
        APP_R_PACKAGES = [p.strip() for p in re.split(r'[:,\s]+', args.r_packages) if p.strip()]
        APP_CUSTOM_PACKAGE = APP_R_PACKAGES[0]
    args.basedir = os.path.abspath(args.basedir)
    args.build_dir = os.path.abspath(args.build_dir)
    for tool in (args.aapt, args.framework_res):
        if not os.path.exists(tool):
            sys.exit(f'[prepare] {tool} is missing: apt-get install -y aapt android-framework-res')
    kept_out = args.kept_out.strip() or os.path.join(args.basedir, 'build', 'kept-out.txt')
    copy_sources(args.basedir, args.build_dir, kept_out, args.kept_out_extra.strip())
    libs, changed = unpack_aars(args.build_dir)
    if not args.skip_res:
        resources(args, libs, changed)


if __name__ == '__main__':
    main()
